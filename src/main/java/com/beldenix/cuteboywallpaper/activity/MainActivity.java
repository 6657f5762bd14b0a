/*
 * Hosts the wallpaper grid: onCreate starts the consent check, loads a banner, and fills a
 * two-column RecyclerView with the ids minImageCount through maxImageCount. When premiumHelper.a()
 * returns true, a tap on an item opens ImageSliderFragment. The grid and the slider use the same
 * imageIds list, passed as a Bundle argument with the tapped position. The options menu offers
 * consent, rating and sharing the app, and an interstitial is requested each time the activity
 * restarts.
 */
package com.beldenix.cuteboywallpaper.activity;

import dmax.dialog.SpotsDialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.cuteboywallpaper.R;
import com.beldenix.cuteboywallpaper.adapter.AdManager;
import com.beldenix.cuteboywallpaper.adapter.ImageAdapter;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * The same list object is given to ImageAdapter and, on each tap, to the slider; loadImageIds
     * clears and refills it in place rather than replacing it.
     */
    private ArrayList<Integer> imageIds;

    private ArrayList<String> imageNames = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    AlertDialog adProgressDialog;
    private int selectedPosition = 0;
    private String tag = MainActivity.class.getSimpleName();
    private ConsentForm gdprConsentForm;
    private androidx.appcompat.app.AlertDialog rateDialog;
    Boolean premiumEnabled = false;
    /**
     * Inclusive range of drawable numbers: with 1 and 158 the grid gets 158 ids, and the slider
     * can show "b1" through "b158".
     */
    public static int maxImageCount = 158;
    public static int minImageCount = 1;
    private ConsentInformation consentInformation;
    j1.a_2 premiumHelper;
    public int pageSize = 7;
    String bannerAdId;
    String interstitialAdId;
    String appId;

    /**
     * Clearing first keeps a repeated call from duplicating ids; the adapter is notified once,
     * after the whole range has been added.
     */
    private void loadImageIds()
    {
        imageIds.clear();

        for (
                int i = minImageCount; i <= maxImageCount; i++) {
            imageIds.add(i);
        }

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the consent form and shows it only while the consent status is REQUIRED; each
     * dismissal calls this method again, so the form keeps returning until that status changes.
     */
    public void showGdprForm() {
        // Load the consent form.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        gdprConsentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            gdprConsentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Consent form dismissed.
                                            consentInformation.getConsentStatus();

                                            // Load the form again and check the status once more.
                                            showGdprForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A load failure is ignored, so no form appears and the show-and-reload loop
                    // stops there.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }

    /**
     * Builds a new dialog on every call and keeps the latest in rateDialog; the positive button
     * opens this package's store page through ACTION_VIEW, and the negative one only dismisses.
     */
    void showRateDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.ratethisapp_msg));
        builder.setTitle(getResources().getString(R.string.ratethisapp_title));

        builder.setPositiveButton(getResources().getString(R.string.rate_it), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        rateDialog = builder.create();
        rateDialog.show();
    }

    /**
     * Shares plain text: the app label from the manifest, a row of arrows and the store page for
     * this package. labelRes must be non-zero, since getString cannot resolve 0.
     */
    public void shareApp() {

        Intent sendIntent = new Intent();
        int labelRes = getApplicationInfo().labelRes;
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(labelRes) +
                "\n⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓⇓\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //-------- Consent

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // consentInformation must be assigned before the consent callbacks below run, since they
        // read it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Update the consent information and show the form when one is available.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The show-and-reload loop in showGdprForm starts only when a form is
                        // available.
                        if (consentInformation.isConsentFormAvailable()) {
                            showGdprForm();
                        }
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update is ignored and the app carries on without a consent form.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        adProgressDialog = new SpotsDialog(this, R.style.Custom);
        adProgressDialog.setCanceledOnTouchOutside(false);
        adProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });

        SharedPreferences prefs = getSharedPreferences("Ads_File", MODE_PRIVATE);
        bannerAdId = prefs.getString("ABanner", "No name defined");
        interstitialAdId = prefs.getString("AInterstitial", "No name defined");
        appId = prefs.getString("AppID", "No name defined");

        // The ad ids read above are kept in fields; AdManager.loadBanner is passed only the
        // activity.
        AdManager.loadBanner(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView textView = toolbar.findViewById(R.id.toolbar_title);

        recyclerView = findViewById(R.id.recycler_view);
        progressDialog = new ProgressDialog(this);

        imageIds = new ArrayList<>();
        imageAdapter = new ImageAdapter(getApplicationContext(), imageIds);

        // Two columns; the span lookup below decides how many columns each item takes.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // View type 0 takes one column and type 1 the full row, so with two columns a
                // type-1 item sits alone on its row.
                switch (imageAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return layoutManager.getSpanCount();
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(imageAdapter);

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.wait_plz), Toast.LENGTH_LONG).show();

        premiumHelper = new j1.a_2(getApplicationContext());
        premiumEnabled = premiumHelper.a();

        // The tap listener is attached only when premiumHelper.a() returns true; otherwise this
        // activity adds no tap handling to the grid.
        if (premiumEnabled) {

            recyclerView.addOnItemTouchListener(new ImageAdapter.RecyclerItemTouchListener(getApplicationContext(), recyclerView, new ImageAdapter.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The slider gets the whole id list and the tapped position, which it uses as
                    // its start index into that list.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", imageIds);
                    bundle.putInt("position", position);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                    ImageSliderFragment newFragment = ImageSliderFragment.newInstance();
                    newFragment.setArguments(bundle);
                    // show adds the fragment under the tag "slideshow" and commits the transaction
                    // itself.
                    newFragment.show(ft, "slideshow");

                    AdManager.showInterstitialEvery7(MainActivity.this);

                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));
        }

        // Creating Array Images
        loadImageIds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Each handled item returns true; any other id goes to the superclass.
            case R.id.gdpr_app:
                AdManager.loadConsentForm(MainActivity.this);
                return true;
            case R.id.rate_app:
                showRateDialog();
                return true;
            case R.id.share_app:
                shareApp();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdManager.loadInterstitial(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
