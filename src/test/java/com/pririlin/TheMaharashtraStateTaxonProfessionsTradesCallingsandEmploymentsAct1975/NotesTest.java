/*
 * Drives the note screens under Robolectric, with notes written straight into the database. It
 * covers the editor, whose save is gated by the licence flag and a purchase through BillingHelper.
 * It also covers the notes list, its search screen, and the notes pager's edit, share and delete
 * items. Work posted to the main looper, such as CrashReporter's dialog, runs only when idle() is
 * called, so assertions on toasts, dialogs and pages come after it.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pririlin.billing.util.BillingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Personal notes: writing behind the licence, the list, its search, and the pager's actions. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Product id whose bought state the tests set in BillingHelper to steer the purchase.
	 */
	static final String SKU = "themaharashtrastatetaxonprofessions1975actnotesandadvertisment";

	final Context app = RuntimeEnvironment.getApplication();

	static void idle() {
		// Runs every task waiting on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShowPersonalNote openNote(long srNo, String actId, String sectionName) {
		// These extras match those ShowCompaniesAct.noteIntent sends; setup() runs create, start
		// and resume.
		Intent intent = new Intent(app, ShowPersonalNote.class).putExtra("SrNo", srNo)
				.putExtra("ActId", actId).putExtra("SectionName", sectionName);
		ShowPersonalNote screen = Robolectric.buildActivity(ShowPersonalNote.class, intent).setup().get();
		idle();
		return screen;
	}

	static void save(ShowPersonalNote screen, String text) {
		screen.noteEditText.setText(text);
		// Clicks the real save button so the screen's own checks run.
		screen.findViewById(R.id.PersonalSave).performClick();
		idle();
	}

	void addNote(long srNo, String label, String note) {
		// Inserts through DatabaseHelper, bypassing the licence check; the label is stored as
		// given.
		new DatabaseHelper(app).insertNote(srNo, label, note, "16-Dec-2026");
	}

	@Test
	public void unlicensedSaveAsksToUpgradeAndThePurchaseFails() {
		ShowPersonalNote screen = openNote(2, "2", "Definitions");
		// The label joins ActId and SectionName with a dot and no space: "2" and "Definitions"
		// give "2.Definitions".
		assertEquals("2.Definitions", screen.sectionLabel.getText().toString());
		// Text made only of spaces and newlines counts as empty.
		save(screen, " \n ");
		assertEquals("Note Can not be Empty", ShadowToast.getTextOfLatestToast());

		save(screen, "Pay by April");
		// When unlicensed, a valid note opens the upgrade dialog and writes nothing.
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(upgrade.isShowing());
		assertTrue(new DatabaseHelper(app).getNoteBySrNo(2).isEmpty());
		// Confirming the upgrade tries the purchase. With the product not bought, it fails with a
		// toast and the flag stays 0.
		upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failure : "));
		assertFalse(new DatabaseHelper(app).isNotesLicensed());

		// The clear button closes the editor.
		screen.findViewById(R.id.personalClear).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void boughtUpgradeIsStoredAndSaveInsertsThenUpdates() {
		// The product is bought only while the editor opens, and the finally resets it so later
		// tests start unbought. Opening alone, without a save, stores the flag as 1.
		BillingHelper.setBought(SKU, true);
		try {
			openNote(1, "1", "Short title, extent and commencement ");
		} finally {
			BillingHelper.setBought(SKU, false);
		}
		assertTrue(new DatabaseHelper(app).isNotesLicensed());

		ShowPersonalNote screen = openNote(3, "3", "Levy and charge of tax");
		// The first save inserts the note and the second updates the same srNo, stored with the
		// label "3.Levy and charge of tax".
		save(screen, "First thought");
		assertEquals("Note created successfully.", ShadowToast.getTextOfLatestToast());
		save(screen, "Employer's duty");
		assertEquals("Note updated successfully.", ShadowToast.getTextOfLatestToast());
		PersonalNote stored = new DatabaseHelper(app).getNoteBySrNo(3).get(0);
		assertEquals("3.Levy and charge of tax", stored.getSectionName());
		assertEquals("Employer's duty", stored.getNote());
		// Reopening with another section name still loads the note by srNo.
		assertEquals("Employer's duty", openNote(3, "3", "Levy").noteEditText.getText().toString());
	}

	@Test
	public void notesListShowsEachNoteAndARowOpensThePagerAtIt() {
		// Notes are added out of srNo order; the list sorts by srNo, so row 0 is srNo 2.
		addNote(8, "7A.Application", "VAT rules");
		addNote(2, "2.Definitions", "Salary means pay");
		// Runs MainActivity first and reaches the list through its menu.
		MainActivity main = SectionsTreeTest.startMain(null);
		shadowOf(main).clickMenuItem(R.id.PersonalNotes);
		Intent listIntent = shadowOf(main).getNextStartedActivity();
		ShowPersonalNotesList list = Robolectric.buildActivity(ShowPersonalNotesList.class, listIntent)
				.setup().get();
		View row = list.noteListView.getAdapter().getView(0, null, list.noteListView);
		// Rows number from one, so row 0 reads "1 ) ". The title view holds the app name and the
		// persoanldate view holds "Definitions".
		assertEquals("1 ) ", ((TextView) row.findViewById(R.id.personalID)).getText().toString());
		assertEquals(app.getString(R.string.app_name),
				((TextView) row.findViewById(R.id.personaltitle)).getText().toString());
		assertEquals("Definitions", ((TextView) row.findViewById(R.id.persoanldate)).getText().toString());

		// Position 1 is srNo 8, and the pager it opens starts on page 1.
		list.noteListView.performItemClick(null, 1, 1);
		Intent pagerIntent = shadowOf(list).getNextStartedActivity();
		ShowPersonalNotesPager pager = Robolectric.buildActivity(ShowPersonalNotesPager.class, pagerIntent)
				.setup().get();
		idle();
		assertEquals(1, pager.viewPager.getCurrentItem());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
			View page = pager.viewPager.getChildAt(i);
			titles.add(((TextView) page.findViewById(R.id.textView1)).getText().toString());
			// Pages show notes read-only: each visible note field is disabled.
			assertFalse(page.findViewById(R.id.personalNote).isEnabled());
		}
		// The title holds the section's full name from the sections table, not the short stored
		// label "7A.Application".
		assertTrue(titles.contains("7A.Application of provisions of section 22 of Maharashtra Value Added Tax Act, 2002 and certain Provisions of Rules made thereunder "));
	}

	@Test
	public void notesListWithoutNotesCloses() {
		ShowPersonalNotesList list = Robolectric.buildActivity(ShowPersonalNotesList.class).setup().get();
		// With no notes, the list shows a toast and finishes at once.
		assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void searchingNotesListsMatchesAndOpensOne() {
		addNote(2, "2.Definitions", "Salary means pay");
		addNote(3, "3.Levy and charge of tax", "Rates");
		SectionsTreeTest.startMain(null);
		ActivityController<ShowPersonalNotesList> list = Robolectric.buildActivity(ShowPersonalNotesList.class).setup();
		// A search sent to the running list starts SearchNotes. "salary" matches only srNo 2
		// whatever the case, and the row reads label, ". ", note.
		list.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "salary"));
		Intent searchIntent = shadowOf(list.get()).getNextStartedActivity();
		SearchNotes search = Robolectric.buildActivity(SearchNotes.class, searchIntent).setup().get();
		assertEquals(1, search.resultList.getAdapter().getCount());
		assertEquals("2.Definitions. Salary means pay", search.resultList.getAdapter().getItem(0).toString());

		// A search that starts the list opens one results screen, and that newer search leaves
		// the older screen's rows as they are.
		ShowPersonalNotesList fresh = Robolectric.buildActivity(ShowPersonalNotesList.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "rates")).setup().get();
		Robolectric.buildActivity(SearchNotes.class, shadowOf(fresh).getNextStartedActivity()).setup();
		assertNull(shadowOf(fresh).getNextStartedActivity());
		// The older results still open srNo 2's note, with its stored label.
		search.resultList.performItemClick(null, 0, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(ShowPersonalNote.class.getName(), open.getComponent().getClassName());
		assertEquals(2L, open.getLongExtra("SrNo", 0));
		assertEquals("2.Definitions", open.getStringExtra("SectionName"));

		// A search that fails shows the error and no earlier results.
		app.deleteDatabase(DatabaseHelper.DATABASE_NAME);
		// A directory now sits where the database file goes, so the next open of the database
		// fails.
		assertTrue(app.getDatabasePath(DatabaseHelper.DATABASE_NAME).mkdirs());
		SearchNotes failed = Robolectric.buildActivity(SearchNotes.class, searchIntent).setup().get();
		// The error dialog is posted to the main thread, so it shows only after idling.
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, failed.resultList.getAdapter().getCount());
	}

	@Test
	public void pagerEditsSharesAndDeletesNotes() throws Exception {
		addNote(8, "7A.Application", "VAT <b>rules</b>");
		addNote(2, "2.Definitions", "Salary means pay");
		// SrNo 1 here picks page 1. With notes for srNo 2 and 8 in srNo order, that page is srNo
		// 8.
		Intent intent = new Intent(app, ShowPersonalNotesPager.class).putExtra("SrNo", 1);
		ShowPersonalNotesPager pager = Robolectric.buildActivity(ShowPersonalNotesPager.class, intent).setup().get();
		idle();

		// Edit opens the note editor for the page on screen: srNo 8, ActId "7A".
		shadowOf(pager).clickMenuItem(R.id.EditPErsonalNotesa);
		Intent edit = shadowOf(pager).getNextStartedActivity();
		assertEquals(8L, edit.getLongExtra("SrNo", 0));
		assertEquals("7A", edit.getStringExtra("ActId"));

		// Share wraps a send intent in a chooser. Its stream URI names an .html file built from
		// the app name and the section's name.
		shadowOf(pager).clickMenuItem(R.id.SharePersonalNote);
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(app.getString(R.string.app_name) + " -  Notes - Application of provisions.html",
				shared.getLastPathSegment());
		InputStream in = app.getContentResolver().openInputStream(shared);
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// The shared page keeps the note's markup as written.
		assertTrue(page.contains("VAT <b>rules</b>"));
		String authority = "content://" + app.getPackageName() + "/";
		// The provider must refuse each URI with FileNotFoundException. One climbs up into the
		// databases folder; the other names a path under notes.
		for (String refused : new String[] { "..%2Fdatabases%2F" + DatabaseHelper.DATABASE_NAME, "notes/x.html" }) {
			try {
				app.getContentResolver().openInputStream(Uri.parse(authority + refused));
				fail("opened " + refused);
			} catch (FileNotFoundException expected) {
			}
		}

		// After a confirmed delete, one note is left and the pager shows one page and stays open.
		shadowOf(pager).clickMenuItem(R.id.DeletePersonalNote);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, new DatabaseHelper(app).countNotes());
		assertEquals(1, pager.adapter.getCount());
		assertFalse(pager.isFinishing());
		// Deleting the last note shows a toast and closes the pager.
		shadowOf(pager).clickMenuItem(R.id.DeletePersonalNote);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("All Personal Notes are Deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(pager.isFinishing());
	}
}
