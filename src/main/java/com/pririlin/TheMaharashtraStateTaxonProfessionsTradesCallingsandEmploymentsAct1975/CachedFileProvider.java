/*
 * Serves files from the app's cache directory as read-only descriptors, chosen by the last segment
 * of a content URI. onCreate must build the matcher before openFile runs. openFile then resolves
 * the name, checks that it stays inside the cache directory and opens it. The remaining methods
 * return 0 or null without acting.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedFileProvider extends ContentProvider {
	private UriMatcher uriMatcher;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		// Pattern "*" matches exactly one path segment under this authority with code 1, so a path
		// of report.pdf matches, while a path a/b or another authority gives NO_MATCH and reaches
		// default.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher
				.addURI(
						"com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975",
						"*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		switch (uriMatcher.match(uri)) {
		case 1:

			String fileLocation = getContext().getCacheDir() + File.separator
					+ uri.getLastPathSegment();
			// Refuse decoded segments such as "../" that resolve outside the cache directory
			String cachePath;
			String filePath;
			// getCanonicalPath resolves ".", ".." and symlinks; its IOException becomes
			// FileNotFoundException, the only checked exception openFile may throw.
			try {
				cachePath = getContext().getCacheDir().getCanonicalPath();
				filePath = new File(fileLocation).getCanonicalPath();
			} catch (IOException e) {
				throw new FileNotFoundException("Unsupported uri: "
						+ uri.toString());
			}
			// The separator suffix stops sibling directories from passing the prefix test: with
			// the cache at /x/cache, /x/cache2/f starts with /x/cache but not with /x/cache/.
			if (!filePath.equals(cachePath)
					&& !filePath.startsWith(cachePath + File.separator)) {
				throw new FileNotFoundException("Unsupported uri: "
						+ uri.toString());
			}
			// Opened read-only whatever the caller passed as mode.
			return ParcelFileDescriptor.open(new File(
					fileLocation), ParcelFileDescriptor.MODE_READ_ONLY);

		default:
			throw new FileNotFoundException("Unsupported uri: "
					+ uri.toString());

		}

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
