/*
 * Shows the saved personal notes one per page in a ViewPager and lets the current note be deleted,
 * edited or shared. onCreate takes the starting page index from the intent. loadNotes then reads
 * notes, their acts and the count from DatabaseHelper into parallel static arrays that back a new
 * NotePagerAdapter. Each menu action maps the visible page to a stored id through adapter.pageIds.
 * Deleting reloads the pages, or finishes once the count reaches zero. Sharing writes the note as
 * an HTML page into the cache directory and sends a content URI that names that file.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ShowPersonalNotesPager extends SherlockFragmentActivity {
	
	ViewPager viewPager;
	NotePagerAdapter adapter;
	/**
	 * Page index to open. It comes from the "SrNo" extra and stays 0 when the intent has no
	 * extras.
	 */
	int selectedPosition;
	int [] positions;
	/**
	 * Number of stored notes. loadNotes sets it from the database and a delete lowers it by one.
	 */
	int noteCount=0;
	
	/**
	 * A helper is created for each operation and the reference is dropped in the matching finally
	 * block.
	 */
	DatabaseHelper database = null;
	
	ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();
	ArrayList<incometaxact1961> sections = new ArrayList<incometaxact1961>();

	/**
	 * These four arrays are parallel: index i of each describes the same note. They are static, so
	 * every instance of this activity shares them, and loadNotes rebuilds them each time it runs.
	 */
	static int[] noteIds;
	static String actIds[];
	static String sectionNames[];
	static String[] noteTexts;
	
	/**
	 * Rebuilds the pager from the database. viewPager must already be set, because this method
	 * attaches the new adapter to it.
	 */
	final void loadNotes(){

		try{
			// If any read throws, a crash dialog is shown and the lists keep their previous
			// contents (empty on the first run), so the arrays below are built from whatever was
			// loaded.
			database = new DatabaseHelper(this);


			notes = database.getAllNotes();

			sections = database.getNotedActs();

			noteCount=(int) database.countNotes();

		}catch(Exception e){

			new CrashReporter(this, e).showDialog();

			if(SplashScreen.DEBUG){
				e.printStackTrace();
			}

		}finally{
			if(database != null){
				database = null;
			}
		}

		// Every array is sized from notes, so the note count fixes the number of pages.
		noteIds = new int[notes.size()];
		positions = new int[notes.size()];

		actIds = new String[notes.size()];
		sectionNames = new String[notes.size()];
		noteTexts = new String[notes.size()];

		for(int i=0; i<notes.size();i++){

			// Page numbers here are 1-based; noteIds, noteTexts, actIds and sectionNames are
			// 0-based like the pages.
			positions[i] = i+1;
			noteIds[i] = (int) notes.get(i).getSrNo();
			noteTexts[i]=notes.get(i).getNote();
			// sections is read at the same index as notes, so getNotedActs must return at least as
			// many entries as getAllNotes, in the same order.
			actIds[i]=sections.get(i).getActId();
			sectionNames[i]=sections.get(i).getSectionName();
		}

		
		 // A new adapter replaces any previous one on every call.
		 adapter = new NotePagerAdapter(ShowPersonalNotesPager.this, noteIds,actIds,noteTexts,sectionNames);

		if(SplashScreen.DEBUG){
			System.out.println("Set Position " + selectedPosition);
		}
		
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

						@Override
						public void onPageSelected(int page) {
							if(SplashScreen.DEBUG){
								 System.out.println("ARGUMENT"+page);	
							}

						}

					});
		
	// With no pages the screen is left at once through the back action.
	if(adapter.getCount()>0)
	{
		// ViewPager clamps an index past the end to the last page, so a stale selectedPosition
		// still shows a valid note.
		viewPager.setCurrentItem(selectedPosition);	
	}
	else
	{
		onBackPressed();
	}
	if(SplashScreen.DEBUG){	
		System.out.println("my pages ::"+adapter.getCount());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById below can find the pager.
		setContentView(R.layout.activity_show_personal_notes_pager);
		
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_main_gradient));
		
		Bundle extras = getIntent().getExtras();
		
		if( extras != null){
			// The int stored under "SrNo" is used directly as the page index to open.
			selectedPosition = extras.getInt("SrNo");
			Log.d("After Intent Parameter is send across", Long.toString(selectedPosition));

		}
	   
				
		
		viewPager = (ViewPager)findViewById(R.id.personalpager);
		
		loadNotes();
		
		// The page is selected again after loading, using the same index loadNotes used.
		viewPager.setCurrentItem(selectedPosition);
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.show_personal_notes_pager,
				menu);
		return true;
	}
	
	/**
	 * Returning to this screen closes it and starts a fresh instance, so the notes are read again
	 * from the database. The new Intent has no "SrNo" extra, so that instance opens at page 0.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		finish();
		startActivity(new Intent(this, ShowPersonalNotesPager.class));
	}
	/**
	 * Each branch works on the note shown on the current page, and every menu item is reported as
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {

		final int pos=viewPager.getCurrentItem();
		// The stored id is looked up before the item is checked, so it runs for every menu
		// selection, including ones no branch handles.
		final int pageId=adapter.pageIds[pos];
		
		if(mi.getItemId() == R.id.DeletePersonalNote){
			// Deletion waits for a confirmation dialog that cannot be dismissed with back.
			AlertDialog.Builder builder = new AlertDialog.Builder(ShowPersonalNotesPager.this);
			builder.setTitle(getResources()
						.getString(R.string.app_name));
			builder.setMessage(
					"Do you really want to delete this Note ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {

									try {
										database = new DatabaseHelper(getApplicationContext());
										// The current note is deleted by its stored id.
										database.deleteNote(pageId);
										// The count is lowered locally. For example, 3 becomes 2
										// and the pages are reloaded, while 1 becomes 0 and the
										// screen closes with a toast.
										noteCount=noteCount-1;
										

										if(noteCount==0)
										{
											Toast.makeText(getApplicationContext(), "All Personal Notes are Deleted", Toast.LENGTH_LONG).show();
											finish();
										}
										else
										{
											// loadNotes recounts the notes and rebuilds the
											// arrays. selectedPosition is not changed, so the
											// pager goes back to the launch index, clamped to the
											// new last page.
											loadNotes();
										}
										
										
									} catch (Exception e) {
										new CrashReporter(getApplicationContext(), e)
												.showDialog();

										if(SplashScreen.DEBUG){
											e.printStackTrace();
										}

									}finally{
										if(database != null){
											database = null;
										}
									}

								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {

									dialog.cancel();

								}

							});

			AlertDialog alert = builder
				.create();
		
		alert.show();
		
		}
		else if(mi.getItemId() == R.id.EditPErsonalNotesa){
			
			// The default object stays in use if the lookup throws, and the extras below are then
			// read from it.
			incometaxact1961 section = new incometaxact1961();

			try {
				database = new DatabaseHelper(this);

				section = database.getActBySrNo(pageId);

			} catch (Exception e) {
				new CrashReporter(
						ShowPersonalNotesPager.this,
						e).showDialog();

				if(SplashScreen.DEBUG){
					e.printStackTrace();
				}

			}finally{
				if(database != null){
					database = null;
				}
			}
			
			// The edit screen receives the section's SrNo, ActId and SectionName as extras.
			Intent mIntent = new Intent(this, ShowPersonalNote.class);
			mIntent.putExtra("SrNo", section.getSrNo());
			mIntent.putExtra("ActId",section.getActId());
			mIntent.putExtra("SectionName", section.getSectionName());
			startActivity(mIntent);
			
		}
		else if(mi.getItemId() == R.id.SharePersonalNote){
			
			ArrayList<PersonalNote> note = new ArrayList<PersonalNote>();
			incometaxact1961 section = new incometaxact1961();

			try {
				
				database = new DatabaseHelper(this);

				// The section and the note are both fetched by the same stored id as the current
				// page.
				section = database.getActBySrNo(pageId);

				note=database.getNoteBySrNo(pageId);
				

			} catch (Exception e) {
				new CrashReporter(
						ShowPersonalNotesPager.this,
						e).showDialog();

				if(SplashScreen.DEBUG){
					e.printStackTrace();
				}

			}finally{
				if(database != null){
					database = null;
				}
			}
			String shortName="";
			String sectionName=section.getSectionName();

			// The section name is cut to its first 25 characters for the file name. For example, a
			// 40-character name keeps characters 0 to 24, while a 20-character name is used whole.
			if(sectionName.length()>25)
			{
				shortName=sectionName.substring(0, 25);
				
			}
			else
			{
				shortName=sectionName;
			}
			
				String  sectionNo=section.getActId();
			      // Only the first note returned for the id is shared.
			      String noteText=note.get(0).getNote();

			      // The send time uses the pattern day/month/year hours:minutes:seconds.
			      String	 dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
			      

			// The page holds a title block, the send time, then a table of section number, section
			// name and note text, with the values appended as they are.
			StringBuffer sb = new StringBuffer();

			sb.append("<html><head><meta content='en-us' http-equiv=\"Content-Language\" /><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"/>");
			sb.append("<title>").append(getResources()
					.getString(R.string.app_name)).append("</title><style type=\"text/css\">");
			sb.append(".auto-style4 {text-align: left;font-size: large;margin-left: 0px;}");
			sb.append(".auto-style8 {text-decoration: underline;font-family: \"Bookman Old Style\";");
			sb.append("color: #000080; ");
			sb.append("}");
			sb.append(".auto-style9 {font-family: \"Bookman Old Style\";}");
			sb.append(".auto-style10 {font-family: \"Bookman Old Style\", \"color: #000080\";");
			sb.append(" background-color:#C0C0C0; text-align: center; }");
			sb.append(".auto-style12{font-family: \"Bookman Old Style\";color: #000080;}");

			sb.append("#wrapper1 {width:100%;display:table;}#wrapper {width:100%;display:table;}");
			sb.append("#header1 {color: #E6F0F1;display:table;background-color:#70F2F8;width:100%;");
			sb.append("text-align:center;height:50px;font-size: 105%;font-weight: bold;}");
			sb.append("#header2 {background-color:#C0C0C0;display:table;width:100%;height:50px;");
			sb.append("text-align:center;color: #FFFFFF;font-size: 75%;font-weight: bold;} ");
			sb.append(".auto-style13 { background-color: #C0C0C0; } .auto-style15 { color: #000000;");
			sb.append(" font-family: \"Segoe UI\", Tahoma, Geneva, Verdana, sans-serif;");
			sb.append(" } .auto-style16 {");
			sb.append(" font-family: \"Segoe UI\", Tahoma, Geneva, Verdana, sans-serif;");
			sb.append(" } .auto-style17 { font-family: \"Bookman Old Style\"; color: black;");
			sb.append(" } ");
			sb.append("</style></head><body><div id=\"wrapper1\">");
			sb.append("<div id=\"wrapper\"><div id=\"header1\"> <p class=\"auto-style15\"><span class=\"auto-style2\" style=\"font-size:xx-large\" >").append(getResources().getString(R.string.app_name)).append("</p>");
			sb.append(" </div> <div id=\"header2\"><p style=\"font-size:x-large\">&nbsp;<span class=\"auto-style15\">Note</span> </p> </div> </div></div></div></div></div><p class='auto-style4' style='height: 16px; width: 100%'> <span style='width: 50%; ' class=\"auto-style12\">Note sent on</span><span style='width: 50%; ' class=\"auto-style17\"> : &nbsp;").append(dateTime).append("</span><strong><br class=\"auto-style17\"><span class='auto-style8' style='width: 50%;'>Note Information</span><span class='auto-style9'></span>");
			sb.append("</strong><span class='auto-style9'>&nbsp;&nbsp;&nbsp;&nbsp;</span></p><br>");
			sb.append("<table style=\"width: 100%; height: 208px\">");
			sb.append("<table style='width: 100%;'><tr><td class='auto-style12' style='width:5%'>Section No</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'> ");
			sb.append(sectionNo);
			sb.append("</td></tr>");
			sb.append("<tr><td class='auto-style12' style='width: 5%'>Section Name</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'>").append(sectionName).append("</td></tr>");
			sb.append("<tr><td class='auto-style12' style='width: 5%'>Note</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'>");
			sb.append(noteText).append("</td></tr></table>");
			sb.append("<p class=\"auto-style10\" style=\"height: 31px\"><i><span class=\"auto-style16\">");
			sb.append("<em><strong>Powered By : Acme Apps Co.</strong></em></span><span class=\"auto-style13\">.</span></i></p></body></html>");

			if(SplashScreen.DEBUG){
				System.out.println("" + sb);
			}

			// The base context supplies the cache directory for the file below.
			Context context = this.getBaseContext();

			// The shared URI below refers to the cache file by this name.
			String filename = getResources().getString(
					R.string.app_name)
					+ " -  Notes - " + shortName + ".html";

			OutputStreamWriter writer = null;

			FileOutputStream fos = null;
			try {
				// The file sits directly in the app's cache directory. Notes whose names share the
				// same first 25 characters therefore get the same file, and the later share
				// replaces the earlier one.
				File file = new File(context.getCacheDir()
						.toString()
						+ "/" + filename);

				if (file.exists()) {
					file.delete();
				}

				fos = new FileOutputStream(file.toString());

				// The writer encodes text with the platform's default charset.
				writer = new OutputStreamWriter(fos);

				writer.write(sb.toString());

			} catch (Exception e) {

				e.printStackTrace();
				// Nothing is shared when the page could not be written.
				new CrashReporter(ShowPersonalNotesPager.this, e).showDialog();
				return true;

			} finally {

				// Closing the writer also closes fos. The second close on fos has no further
				// effect, and IOExceptions during cleanup are ignored.
				if (writer != null) {
					try {
						writer.flush();
						writer.close();
					} catch (IOException e) {

					}
				}

				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {

					}
				}
			}

		
			// A plain-text send carries the subject and a short signature as text, with the HTML
			// file attached as a stream.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.app_name)
							+ " -  Notes ");

			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"\nCreated using "
							+ getResources().getString(
									R.string.app_name) + " "
							+ getResources().getString(R.string.app_ver)
							+ "\n Powered by Acme Apps");

			
			
			// This flag lets the receiving app read the content URI attached below.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			// The URI path is the file name written above, under an authority equal to the package
			// name.
			shareIntent
					.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975/"
									+ filename));
			startActivity(Intent.createChooser(shareIntent, "Share Note!"));
			}
			// Every menu selection is reported as handled, whichever branch ran.
			return true;
		}
	}
