/*
 * Builds the app's SQLite file on first open and answers every query the screens make about
 * sections, notes and the licence flag. onCreate fills the sections table from an asset and adds
 * the notes and licence tables. readSections and readNotes turn a query's rows into objects by
 * column position. Every public method opens the database through the helper and calls close()
 * before it returns, so no connection is held between calls and each call reopens it.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's one database: the Act's sections, read from assets/sections.txt when the database is
 * made, the personal notes (one a section) and the notes licence flag.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * File name of the database; tests use it to delete the file or to put a directory in its
	 * place.
	 */
	static final String DATABASE_NAME = "act1975.db";

	final Context context;

	public DatabaseHelper(Context context) {
		// Schema version 1. onUpgrade does nothing, so raising this number alone alters no table.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	/**
	 * The first line of sections.txt creates the sections table; each further line is one
	 * section's tab-separated columns.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The asset is read as UTF-8 text, one record per line.
			BufferedReader in = new BufferedReader(new InputStreamReader(context
					.getAssets().open("sections.txt"), "UTF-8"));
			// The first line is run as SQL exactly as it stands, so it must be the statement that
			// creates the sections table before any row is inserted.
			db.execSQL(in.readLine());
			// Compiled once and rebound for each line. Values go to the table's columns in the
			// order the first line declares them, and readSections expects that order to be srNo,
			// actId, sectionName, chapterName.
			SQLiteStatement insert = db
					.compileStatement("INSERT INTO sections VALUES (?, ?, ?, ?)");
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Fields are split on tabs and bound as strings. String.split drops trailing empty
				// fields, so "5\t5\tName\t" gives three values, not four.
				insert.bindAllArgsAsStrings(line.split("\t"));
				insert.executeInsert();
			}
			in.close();
		} catch (IOException e) {
			// onCreate cannot throw IOException, so it is wrapped. The exception ends the create,
			// which SQLiteOpenHelper runs in a transaction, so no half-filled table is kept.
			throw new IllegalStateException("sections.txt can not be read", e);
		}
		// srNo is the primary key, so each section holds at most one note and a second insert for
		// the same srNo fails.
		db.execSQL("CREATE TABLE notes (srNo INTEGER PRIMARY KEY, sectionName TEXT, note TEXT, date TEXT)");
		// The licence table holds a single row, starting at 0 (unlicensed). isNotesLicensed reads
		// that row and setNotesLicense rewrites it.
		db.execSQL("CREATE TABLE license (licensed INTEGER NOT NULL)");
		db.execSQL("INSERT INTO license (licensed) VALUES (0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Reads columns by position, so every query passed here must select srNo, actId, sectionName
	 * and chapterName in that order.
	 */
	private ArrayList<incometaxact1961> readSections(String sql, String... args) {
		ArrayList<incometaxact1961> sections = new ArrayList<incometaxact1961>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				incometaxact1961 section = new incometaxact1961();
				section.srNo = cursor.getLong(0);
				section.actId = cursor.getString(1);
				section.sectionName = cursor.getString(2);
				section.chapterName = cursor.getString(3);
				sections.add(section);
			}
		} finally {
			// The cursor and then the database are closed even when a row fails to read.
			cursor.close();
			close();
		}
		return sections;
	}

	/**
	 * Follows the same pattern as readSections, with three columns: srNo, sectionName, note.
	 */
	private ArrayList<PersonalNote> readNotes(String sql, String... args) {
		ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				PersonalNote note = new PersonalNote();
				note.srNo = cursor.getLong(0);
				note.sectionName = cursor.getString(1);
				note.note = cursor.getString(2);
				notes.add(note);
			}
		} finally {
			cursor.close();
			close();
		}
		return notes;
	}

	/**
	 * The section with this srNo, or an empty one when there is none.
	 */
	public incometaxact1961 getActBySrNo(long srNo) {
		ArrayList<incometaxact1961> found = readSections(
				"SELECT srNo, actId, sectionName, chapterName FROM sections WHERE srNo = ?",
				String.valueOf(srNo));
		// A missing srNo gives a section with srNo 0 and null strings rather than null.
		return found.isEmpty() ? new incometaxact1961() : found.get(0);
	}

	/**
	 * Sections whose number or title holds the query, in srNo order.
	 */
	public ArrayList<incometaxact1961> searchIncomeTaxAct(String query) {
		// The query goes into a LIKE pattern, so % and _ in it act as wildcards. SQLite's LIKE
		// ignores ASCII case: "7a" becomes "%7a%" and matches actId "7A".
		String pattern = "%" + query + "%";
		return readSections(
				"SELECT srNo, actId, sectionName, chapterName FROM sections"
						+ " WHERE actId LIKE ? OR sectionName LIKE ? ORDER BY srNo",
				pattern, pattern);
	}

	/**
	 * Returns an empty list or a list of one note, since srNo is the notes key.
	 */
	public ArrayList<PersonalNote> getNoteBySrNo(long srNo) {
		return readNotes("SELECT srNo, sectionName, note FROM notes WHERE srNo = ?",
				String.valueOf(srNo));
	}

	public ArrayList<PersonalNote> getAllNotes() {
		return readNotes("SELECT srNo, sectionName, note FROM notes ORDER BY srNo");
	}

	/**
	 * The section of each note, index for index with getAllNotes.
	 */
	public ArrayList<incometaxact1961> getNotedActs() {
		// The LEFT JOIN keeps a note whose srNo has no section, with null section fields. Both
		// lists therefore have the same length and order.
		return readSections("SELECT n.srNo, s.actId, s.sectionName, s.chapterName FROM notes n"
				+ " LEFT JOIN sections s ON s.srNo = n.srNo ORDER BY n.srNo");
	}

	/**
	 * Notes whose text or section label holds the query, in srNo order.
	 */
	public ArrayList<PersonalNote> searchNotes(String query) {
		// Matches the same way as searchIncomeTaxAct: "salary" finds the note "Salary means pay".
		String pattern = "%" + query + "%";
		return readNotes("SELECT srNo, sectionName, note FROM notes"
				+ " WHERE note LIKE ? OR sectionName LIKE ? ORDER BY srNo", pattern, pattern);
	}

	public void insertNote(long srNo, String sectionName, String note, String date) {
		ContentValues values = new ContentValues();
		values.put("srNo", srNo);
		values.put("sectionName", sectionName);
		values.put("note", note);
		values.put("date", date);
		// insertOrThrow throws if the srNo already has a note; updateNote is the way to change an
		// existing one.
		getWritableDatabase().insertOrThrow("notes", null, values);
		close();
	}

	public void updateNote(long srNo, String note) {
		ContentValues values = new ContentValues();
		values.put("note", note);
		// No row changes when the srNo has no note, and no error is raised.
		getWritableDatabase().update("notes", values, "srNo = ?",
				new String[] { String.valueOf(srNo) });
		close();
	}

	public void deleteNote(long srNo) {
		getWritableDatabase().delete("notes", "srNo = ?",
				new String[] { String.valueOf(srNo) });
		close();
	}

	public long countNotes() {
		long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "notes");
		close();
		return count;
	}

	/**
	 * Only a stored 1 counts as licensed; any other value reads as false. The query relies on the
	 * row that onCreate inserts.
	 */
	public Boolean isNotesLicensed() {
		long licensed = DatabaseUtils.longForQuery(getReadableDatabase(),
				"SELECT licensed FROM license", null);
		close();
		return licensed == 1;
	}

	public void setNotesLicense(boolean licensed) {
		ContentValues values = new ContentValues();
		values.put("licensed", licensed ? 1 : 0);
		// There is no where clause, so every row of the licence table is set.
		getWritableDatabase().update("license", values, null, null);
		close();
	}
}
