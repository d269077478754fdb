/*
 * Opens MainActivity in a chosen display style and works its sections tree, the list view that is
 * the first child of the content view. The helpers build row views straight from the adapter and
 * click them. The tests cover folding the title row, opening a section, row shading in each style
 * and the style item's restart, and ShowCompaniesAct's text with search highlighting and its
 * personal-note intent. They also check that ticked rows come back as pages of ShowFavList.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sections tree, the section screen and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTreeTest {

	/**
	 * A null style leaves the extra out, and MainActivity then picks its default. The next test
	 * shows that default is fancy, since switching from it asks for SIMPLE.
	 */
	static MainActivity startMain(DisplayStyle style) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (style != null)
			intent.putExtra(MainActivity.DISPLAY_STYLE, style);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static ListView tree(MainActivity main) {
		return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * With a null convertView the adapter inflates a new row each call, detached from the list. A
	 * test that must tick and untick one checkbox therefore keeps a single view.
	 */
	static View row(ListView tree, int position) {
		return tree.getAdapter().getView(position, null, tree);
	}

	/**
	 * The built row is passed as the clicked view, and the position doubles as the item id.
	 */
	static void click(ListView tree, int position) {
		tree.performItemClick(row(tree, position), position, position);
	}

	@Test
	public void titleRowFoldsAndSectionRowOpensItsSection() {
		MainActivity main = startMain(null);
		ListView tree = tree(main);
		// With every title expanded the tree shows 38 rows. Clicking title row 0 folds them to
		// that one row, and a second click restores all 38.
		assertEquals(38, tree.getAdapter().getCount());
		click(tree, 0);
		assertEquals(1, tree.getAdapter().getCount());
		click(tree, 0);
		assertEquals(38, tree.getAdapter().getCount());

		click(tree, 8);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowCompaniesAct.class.getName(), shown.getComponent().getClassName());
		// Row 8, section 7A, goes out with CaseID "8".
		assertEquals("8", shown.getStringExtra("CaseID"));
	}

	@Test
	public void fancyShadesTheTitleRowOnlyAndTheStyleItemSwitches() {
		MainActivity main = startMain(null);
		ListView tree = tree(main);
		// In fancy style the title row is grey (0xFFCBCBCB) and a section row is white. Only
		// section rows show a checkbox.
		assertEquals(0xFFCBCBCB, ((ColorDrawable) row(tree, 0).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) row(tree, 8).getBackground()).getColor());
		assertEquals(View.GONE, row(tree, 0).findViewById(R.id.demo_list_checkbox).getVisibility());
		assertEquals("7A - Application of provisions of section 22 of Maharashtra Value Added Tax Act, 2002 and certain Provisions of Rules made thereunder ",
				((TextView) row(tree, 8).findViewById(R.id.demo_list_item_description)).getText().toString());

		shadowOf(main).clickMenuItem(R.id.DisplayStyle);
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(DisplayStyle.SIMPLE, restart.getSerializableExtra(MainActivity.DISPLAY_STYLE));
		// The style item restarts MainActivity with the other style and finishes the current
		// instance.
		assertTrue(main.isFinishing());

		MainActivity simple = startMain(DisplayStyle.SIMPLE);
		// In simple style the title row has no background.
		assertNull(row(tree(simple), 0).getBackground());
		shadowOf(simple).clickMenuItem(R.id.DisplayStyle);
		assertEquals(DisplayStyle.FANCY, shadowOf(simple).getNextStartedActivity()
				.getSerializableExtra(MainActivity.DISPLAY_STYLE));
	}

	@Test
	public void sectionScreenShowsTheSectionAndMarksASearchQuery() {
		Intent fromTree = new Intent(RuntimeEnvironment.getApplication(), ShowCompaniesAct.class)
				.putExtra("CaseID", "8");
		ShowCompaniesAct section = Robolectric.buildActivity(ShowCompaniesAct.class, fromTree).setup().get();
		TextView text = (TextView) section.findViewById(R.id.sectionText);
		assertTrue(text.getText().toString().startsWith("7A. Application of provisions"));
		// Opened from the tree, the section shows without highlight spans.
		assertEquals(0, ((Spanned) text.getText()).getSpans(0, text.length(), BackgroundColorSpan.class).length);

		Intent fromSearch = new Intent(RuntimeEnvironment.getApplication(), ShowCompaniesAct.class)
				.putExtra("SessionID", "14").putExtra("CalledFromSearch", "true")
				.putExtra("search_query", "TAX");
		section = Robolectric.buildActivity(ShowCompaniesAct.class, fromSearch).setup().get();
		Spanned shown = (Spanned) ((TextView) section.findViewById(R.id.sectionText)).getText();
		BackgroundColorSpan[] marks = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
		assertEquals(3, marks.length);
		assertEquals("Tax", shown.subSequence(shown.getSpanStart(marks[0]), shown.getSpanEnd(marks[0])).toString());

		shadowOf(section).clickMenuItem(R.id.PersonalNote);
		Intent note = shadowOf(section).getNextStartedActivity();
		assertEquals(ShowPersonalNote.class.getName(), note.getComponent().getClassName());
		// SessionID "14" arrives in the note intent as the long 14, together with that section's
		// id "11A" and its name.
		assertEquals(14L, note.getLongExtra("SrNo", 0));
		assertEquals("11A", note.getStringExtra("ActId"));
		assertEquals("Special powers of Profession Tax Authorities for recovery of tax as arrears of land revenue ",
				note.getStringExtra("SectionName"));
	}

	@Test
	public void tickedSectionsOpenAsFavourites() {
		MainActivity main = startMain(DisplayStyle.SIMPLE);
		ListView tree = tree(main);
		row(tree, 9).findViewById(R.id.demo_list_checkbox).performClick();
		row(tree, 2).findViewById(R.id.demo_list_checkbox).performClick();
		View untick = row(tree, 5);
		untick.findViewById(R.id.demo_list_checkbox).performClick();
		untick.findViewById(R.id.demo_list_checkbox).performClick();

		shadowOf(main).clickMenuItem(R.id.FavList);
		Intent favourites = shadowOf(main).getNextStartedActivity();
		ShowFavList favList = Robolectric.buildActivity(ShowFavList.class, favourites).setup().get();
		// Lets the pager attach its page fragments before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) favList.findViewById(R.id.favpager);
		assertEquals(2, pager.getAdapter().getCount());
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
		View page = favList.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.favpager + ":0").getView();
		// Page 0 is row 2's section although row 9 was ticked first, so the pages follow row
		// order, not tick order.
		assertTrue(((TextView) page.findViewById(R.id.sectionText)).getText().toString()
				.startsWith("2. Definitions"));

		pager.setCurrentItem(1);
		shadowOf(favList).clickMenuItem(R.id.PersonalNote);
		Intent note = shadowOf(favList).getNextStartedActivity();
		// Page 1 is row 9, with SrNo 9 and ActId "8".
		assertEquals(9L, note.getLongExtra("SrNo", 0));
		assertEquals("8", note.getStringExtra("ActId"));
	}
}
