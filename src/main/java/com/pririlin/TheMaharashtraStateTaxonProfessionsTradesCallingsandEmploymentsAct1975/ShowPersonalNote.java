package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.pririlin.billing.util.BillingHelper;
import com.pririlin.billing.util.BillingResult;
import com.pririlin.billing.util.ConsumeFinishedListener;
import com.pririlin.billing.util.Inventory;
import com.pririlin.billing.util.Purchase;
import com.pririlin.billing.util.PurchaseFinishedListener;
import com.pririlin.billing.util.QueryInventoryFinishedListener;
import com.pririlin.billing.util.SetupFinishedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for one personal note keyed by the "SrNo" extra. Saving is gated on the notes license
 * stored in DatabaseHelper, and in-app billing is set up only while that license is not yet saved.
 */
@SuppressLint("NewApi")
public class ShowPersonalNote extends SherlockFragmentActivity {

	DatabaseHelper database = null;

	ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();

	Boolean isNewNote = true;

	TextView sectionLabel;

	EditText noteEditText;

	long noteId;

	/**
	 * Static, so the helper is shared by every instance of this screen. onDestroy disposes it and
	 * sets it to null, and it stays null whenever onStart skips billing setup.
	 */
	static BillingHelper billingHelper;

	Boolean purchaseRequired = false;

	final String logTag = "com.ShowNotes.inappbilling";

	/**
	 * Base 64 Encpded Key of In-app Billing Public.
	 * 
	 */

	String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Returns false when the database read throws, so a failed read counts as not licensed.
	 */
	final Boolean isPremiumSaved() {
		Boolean isUpgraded = false;
		DatabaseHelper db = null;
		try {
			db = new DatabaseHelper(ShowPersonalNote.this);
			isUpgraded = db.isNotesLicensed();
		} catch (Exception e) {
			CrashReporter cr = new CrashReporter(ShowPersonalNote.this, e);
			cr.showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
		} finally {
			db = null;
		}
		return isUpgraded;
	}

	/**
	 * Updates the note if a row already exists for noteId, otherwise inserts one dated with the
	 * current day as dd-MMM-yyyy.
	 */
	final void saveNote() {
		// Update data in to database
		try {
			database = new DatabaseHelper(ShowPersonalNote.this);
			// get note object using srno
			notes = database.getNoteBySrNo(noteId);
			if (!notes.isEmpty()) {
				// if srno already exists update note
				database.updateNote(noteId, noteEditText.getText().toString());
				Toast.makeText(getApplicationContext(),
						"Note updated successfully.", Toast.LENGTH_SHORT)
						.show();
				// note updated.
			} else {
				// If srno does not exists, insert new note
				Calendar calendar = Calendar.getInstance();
				System.out.println("Current time => " + calendar.getTime());
				String date = new SimpleDateFormat("dd-MMM-yyyy")
						.format(calendar.getTime());

				// The section label is stored with the note only on insert; an update changes just
				// the note text.
				database.insertNote(noteId, sectionLabel.getText().toString(),
						noteEditText.getText().toString(), date);
				Toast.makeText(getApplicationContext(),
						"Note created successfully.", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// To handle Exception

			CrashReporter cr = new CrashReporter(ShowPersonalNote.this, e);
			cr.showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
		} finally {
			if (database != null) {
				database = null;
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap. The negative button only closes
	 * it.
	 */
	public final void showUpgradeDialog() {
		new AlertDialog.Builder(ShowPersonalNote.this)
				.setTitle(
						getResources().getString(R.string.app_name) + " "
								+ getResources().getString(R.string.app_ver))
				.setCancelable(false)
				.setMessage(
						getResources().getString(R.string.Upgrade_alert_message))
				.setPositiveButton(
						getResources().getString(
								R.string.Upgrade_alert_positive_button),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Upgrade button clicked
								try {
									// GET PURCHASED Start
									try {
										String payload = "incometaxact1961";
										billingHelper.launchPurchaseFlow(
												ShowPersonalNote.this,
												"themaharashtrastatetaxonprofessions1975actnotesandadvertisment",
												
												purchaseFinishedListener,
												payload);
									} catch (IllegalStateException e) {
										// Launching a purchase can throw IllegalStateException.
										// The helper's async operation is then ended so a later
										// tap can try again.
										Toast.makeText(
												ShowPersonalNote.this,
												"Please retry in a few seconds.",
												Toast.LENGTH_SHORT).show();
										// billingHelper is null after onDestroy or when onStart
										// skipped setup, so it is checked here.
										if (billingHelper != null)
											billingHelper.endAsyncOperation();
									}
									// GET PURCHASED End
								} catch (ActivityNotFoundException anfe) {
								}
							}
						})
				.setNegativeButton(
						getResources().getString(
								R.string.Upgrade_alert_negative_button),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create().show();
	}

	/**
	 * In-app Billing Operations related variables.
	 */
	QueryInventoryFinishedListener inventoryListener = new QueryInventoryFinishedListener() {
		@Override
		public final void onQueryInventoryFinished(BillingResult result,
				Inventory inventory) {
			Log.d(logTag, "Query inventory finished.");
			// Is it a failure?
			if (result.isFailure()) {
				Log.d(logTag, "Failed to query inventory: " + result);
			} else {
				Log.d(logTag, "Query inventory was successful.");
				// does the user have the premium upgrade?
				Boolean notPurchased = null == inventory
						.getPurchase("themaharashtrastatetaxonprofessions1975actnotesandadvertisment");
				Boolean mIsPremium = !notPurchased;
				Log.d(logTag,
						"User is " + (mIsPremium ? "Paid" : "NOT Paid"));
				// If already purchased set flag in library into database.
				if (mIsPremium && !isPremiumSaved()) {
					DatabaseHelper db = null;
					try {
						db = new DatabaseHelper(ShowPersonalNote.this);
						db.setNotesLicense(true);
					} catch (Exception e) {
						CrashReporter cr = new CrashReporter(
								ShowPersonalNote.this, e);
						cr.showDialog();
						if (SplashScreen.DEBUG)
							e.printStackTrace();
					} finally {
						db = null;
					}
					// Update data in to database
					// INSERT it in database using class functions
					saveNote();
				}
				Log.d(logTag,
						"Initial inventory query finished; enabling main UI.");
			}
		}
	};
	/*
	 * purchaseFinishedListener used for purchase callback
	 */
	PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {

		@Override
		public void onPurchaseFinished(BillingResult result,
				Purchase purchase) {
			// The SKU is checked only on success, so a failed result never reaches purchase.sku.
			if (result.isFailure()) {
				Toast.makeText(ShowPersonalNote.this, "Failure : " + result,
						Toast.LENGTH_LONG).show();
			} else if (purchase
					.sku
					.equals("themaharashtrastatetaxonprofessions1975actnotesandadvertisment")) {
				Log.d(logTag, "Purchase is premium upgrade. Congratulating user.");
				// give user access to premium content and update the UI
				Toast.makeText(
						ShowPersonalNote.this,
						"Thank you for purchase!. Please exit and start the application again to view notes without any advertisment.",
						Toast.LENGTH_LONG).show();
				DatabaseHelper db = null;
				try {
					db = new DatabaseHelper(ShowPersonalNote.this);
					db.setNotesLicense(true);
				} catch (Exception e) {
					// To handle Exception

					CrashReporter cr = new CrashReporter(
							ShowPersonalNote.this, e);
					cr.showDialog();
					if (SplashScreen.DEBUG)
						e.printStackTrace();
				} finally {
					db = null;
				}
				// Stores the note the user was trying to save when the upgrade dialog appeared.
				saveNote();
			}
		}

	};

	/*
	 * consumeInventoryListener consumes the purchased item
	 */
	QueryInventoryFinishedListener consumeInventoryListener = new QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(BillingResult result,
				Inventory inv) {
			if (!result.isFailure()) {
				billingHelper.consumeAsync(
						inv.getPurchase("themaharashtrastatetaxonprofessions1975actnotesandadvertisment"),
						consumeFinishedListener);
			}
		}
	};

	/**
	 * Callback that notifies when a consumption operation finishes.
	 */
	ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(BillingResult result) {
			if (result.isSuccess()) {
				Log.d("Update database with flag 1", "Update database with flag 1");
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results go to the billing helper first, and only results it does not handle go to the
		// superclass. The purchase flow finishes here.
		Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);
		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(logTag, "onActivityResult handled by IABUtil.");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dispose of the In app billing helper
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
		// Requests a garbage collection after the helper is released.
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_personal_note);

		// Get ActionBar
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"white\">"
						+ getString(R.string.title_activity_show_personal_note)
						+ "</font>"));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.background_main_gradient));
		noteEditText = (EditText) findViewById(R.id.personalNote);
		// Without extras, noteId stays 0 and sectionLabel is not looked up.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			noteId = extras.getLong("SrNo");
			sectionLabel = (TextView) findViewById(R.id.textView1);
			String actId = extras.getString("ActId");
			String sectionName = extras.getString("SectionName");
			// The label shows actId and sectionName joined by a dot, e.g. "12" and "Rates" gives
			// "12.Rates". With no actId it shows sectionName alone.
			if (actId != null)
				sectionLabel.setText(actId + "." + sectionName);
			else
				sectionLabel.setText(sectionName);
		}
		// Check if already note exists if exists use that np.
		try {
			database = new DatabaseHelper(ShowPersonalNote.this);
			// get note object using srno
			notes = database.getNoteBySrNo(noteId);
		} catch (Exception e) {
			// To handle Exception

			CrashReporter cr = new CrashReporter(ShowPersonalNote.this, e);
			cr.showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
		} finally {
			if (database != null) {
				database = null;
			}
		}
		// Only the first note returned for this SrNo is shown. isNewNote records whether one
		// existed.
		if (!notes.isEmpty()) {
			noteEditText.setText(notes.get(0).getNote());
			isNewNote = false;
		} else {
			isNewNote = true;
		}
		if (SplashScreen.DEBUG)
			System.out.println("SrNo" + noteId);

		Button saveButton = (Button) findViewById(R.id.PersonalSave);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// check if note is empty.
				if (noteEditText.getText().toString().replace("\n", " ").trim()
						.length() == 0)
					Toast.makeText(getApplicationContext(),
							"Note Can not be Empty", Toast.LENGTH_SHORT).show();
				else {
					// Newlines become spaces and the text is trimmed, so a whitespace-only note is
					// rejected. If purchaseRequired is set, the upgrade dialog is shown and the
					// note is still saved. If the app is unlicensed, only the dialog is shown. If
					// it is licensed, the note is saved directly.
					if (purchaseRequired)
						showUpgradeDialog();
					else if (!isPremiumSaved())
						showUpgradeDialog();
					// check if application is registered i.e is the trial over?
					if (isPremiumSaved() || purchaseRequired)
						saveNote();
				}
			}
		});
		Button clearButton = (Button) findViewById(R.id.personalClear);

		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.show_personal_note, menu);
		return true;
	}

	/**
	 * Sets up in-app billing when the notes are not yet licensed.
	 */
	@Override
	public void onStart() {
		if (SplashScreen.DEBUG)
			System.out.println("Inside OnStart");
		super.onStart();
		// Billing is set up only while unlicensed or when purchaseRequired is set. Setup and the
		// inventory query are chained, so the query runs only after a successful setup.
		if (!isPremiumSaved() || purchaseRequired) {
			// Get In-app Billing References
			billingHelper = new BillingHelper(this, publicKey);
			// 1. Start setup
			billingHelper
					.startSetup(new SetupFinishedListener() {
						@Override
						public final void onSetupFinished(
								BillingResult result) {
							if (!result.isSuccess()) {
								// Oh noes, there was a problem.
								Log.d(logTag, "In-app Billing setup failed: "
										+ result);
							} else {
								// Hooray, IAB is fully set up. Now, let's get an
								// inventory of stuff we own.
								Log.d(logTag, "In-app Billing is set up OK");

								Log.d(logTag,
										"Setup successful. Querying inventory.");
								// 2. Get Product Details and list products
								billingHelper.queryInventoryAsync(inventoryListener);
							}
						}
					});
		}
		// invalidateOptionsMenu exists from API 11. Older versions use the ActionBarSherlock
		// equivalent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// will work for android above 3.0
			this.invalidateOptionsMenu();
		} else {
			// will work for android below 3.0
			this.supportInvalidateOptionsMenu();
		}
	}
}
