/*
 * Starts the app: it initializes the Audience Network SDK, reads the "ads" node of the Firebase
 * Realtime Database once, copies its fields into static strings and then hands off to
 * AdManager.initAndLaunch with an intent for MainActivity. If the read is cancelled, the launch
 * happens at once with the defaults; otherwise it is posted one second after the data arrives.
 */
package com.beldenix.cuteboywallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.cuteboywallpaper.R;
import com.beldenix.cuteboywallpaper.adapter.AdManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {

    /**
     * Public statics that later code can read; each keeps its "123" default until onDataChange
     * overwrites it.
     */
    public static String adsNetwork = "AdsNetwork";
    public static String bannerIdAdmob = "123";
    public static String interstitialIdAdmob = "123";
    public static String nativeIdAdmob = "123";
    public static String openAppIdApplovin = "123";
    public static String bannerIdApplovin = "123";
    public static String nativeIdApplovin = "123";
    public static String interstitialIdApplovin = "123";
    public static String ironsourceAppKey = "123";
    static DatabaseReference firebaseRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AudienceNetworkAds.initialize(this);
        firebaseRef = FirebaseDatabase.getInstance().getReference("ads");
        // On a failed read a toast appears and the launch goes on with the defaults.
        firebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error)
            {
                Toast.makeText(SplashActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                AdManager.initAndLaunch(SplashActivity.this, new Intent(SplashActivity.this, MainActivity.class));
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Children of "ads" are read in turn, so with several children the last one read
                // sets the values. A child with a null value ends the loop and keeps what earlier
                // children set. A missing key makes get return null, and toString then throws
                // before the launch is posted.
                for (DataSnapshot singleAd : snapshot.getChildren()) {
                    // The unchecked cast assumes every child is a map from field names to values.
                    HashMap<String, Object> mapData = (HashMap<String, Object>) singleAd.getValue();

                    if(mapData == null)
                        break;

                    adsNetwork = mapData.get("AdsNetwork").toString();
                    bannerIdAdmob = mapData.get("BANNER_ID_ADMOB").toString();
                    interstitialIdAdmob = mapData.get("INTERS_ID_ADMOB").toString();
                    nativeIdAdmob = mapData.get("NATIVE_ID_ADMOB").toString();
                    openAppIdApplovin = mapData.get("OPENAPP_ID_APPLOVIN").toString();
                    bannerIdApplovin = mapData.get("BANNER_ID_APPLOVIN").toString();
                    interstitialIdApplovin = mapData.get("INTERS_ID_APPLOVIN").toString();
                    nativeIdApplovin = mapData.get("NATIVE_ID_APPLOVIN").toString();
                    ironsourceAppKey = mapData.get("IRONSOURCE_APP_KEY").toString();
                }

                // The launch is posted once, after the children are read.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.initAndLaunch(SplashActivity.this, new Intent(SplashActivity.this, MainActivity.class));
                    }
                }, 1000);
            }
        });
    }
}
