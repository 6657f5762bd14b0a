/*
 * Shows a full-screen, swipeable pager of drawable images and lets the user save or share the
 * current one, or set it as wallpaper. The caller passes an "images" list of integer ids and a
 * start "position" as arguments. onCreateView reads them, builds ImagePagerAdapter, which turns
 * each id n into the drawable named "b"+n, and jumps to the start page. The three floating buttons
 * share one click listener: it checks the storage-write permission, decodes the current page's
 * drawable at full size with loadBitmap, and hands the bitmap to one of three writers that put a
 * file in a folder under DCIM. Sharing and set-as then open a chooser with a URI for that file.
 */
package com.beldenix.cuteboywallpaper.activity;

import dmax.dialog.SpotsDialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldenix.cuteboywallpaper.R;
import com.beldenix.cuteboywallpaper.adapter.AdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Shown as a full-screen dialog by MainActivity; its arguments must be set before the view is
 * created, because onCreateView reads them with no null check.
 */
public class ImageSliderFragment extends DialogFragment {

    /**
     * Ids from the "images" argument; page p shows drawable "b"+imageIds.get(p). The button
     * actions use currentItem+1 instead, which names the same drawable only while the list holds
     * 1, 2, 3… in order, as MainActivity builds it.
     */
    private ArrayList<Integer> imageIds;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private FloatingActionButton shareButton, saveButton, setAsButton;
    private String TAG = ImageSliderFragment.class.getSimpleName();
    /**
     * Page to open first, taken from the "position" argument and passed to showPage.
     */
    private int startPosition = 0;
    AlertDialog progressDialog;
    /**
     * Appended to the public DCIM directory by all three writers, giving the path DCIM/NewFolder/
     * for every file written here.
     */
    public static String FOLDER_PATH = "/NewFolder/";
    /**
     * Base names of the fixed files that set-as and share overwrite each time; saving uses a name
     * per image number instead.
     */
    public static String wallpaperTempName = "Newwalltemp";
    public static String shareTempName = "Newsharetemp";
    Boolean adsEnabled = false;
    public int pageLimit = 20;
    j1.a_2 premiumHelper;
    /**
     * These three are filled in onCreateView from the "Ads_File" preferences, each falling back to
     * "No name defined" when its key is missing.
     */
    String bannerAdId;
    String interstitialAdId;
    String appId;

    /**
     * Calls AdManager on every page selection and then delegates to the outer onPageSelected; the
     * two scroll callbacks must exist for the interface but do nothing here.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            AdManager.showInterstitialWithCounter(requireActivity());
            ImageSliderFragment.this.onPageSelected(position);
        }
    };

    static ImageSliderFragment newInstance() {
        return new ImageSliderFragment();
    }

    private void onPageSelected(final int position) {

        Integer img = imageIds.get(position);
    }

    /**
     * One listener serves all three buttons, told apart by view id. Each action first checks
     * WRITE_EXTERNAL_STORAGE; when it is missing, a request with code 0 is made and the action
     * stops, so after granting the user must tap again. The bitmap is decoded on the main thread
     * from drawable "b"+(currentItem+1): on page 0 that is b1.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override

        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.save:
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        return;
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz), Toast.LENGTH_SHORT).show();

                    // currentItem+1 is both the drawable number and the file number: on page 4, b5
                    // is written as a5.png.
                    saveWallpaperBitmap(loadBitmap(viewPager.getCurrentItem() + 1), viewPager.getCurrentItem() + 1);
                    break;

                case R.id.set_as:
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        // Unlike the save case, break here still reaches the interstitial call
                        // after the switch.
                        break;
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz), Toast.LENGTH_SHORT).show();
                    setAsWallpaper(loadBitmap(viewPager.getCurrentItem() + 1));
                    break;

                case R.id.share:
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        break;
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz), Toast.LENGTH_SHORT).show();
                    saveShareBitmap(loadBitmap(viewPager.getCurrentItem() + 1));
                    break;

                default:
                    return;
            }

            // Reached after set-as or share, with or without permission, and after a save that
            // ran; a save lacking permission and any unknown id return before it.
            AdManager.showInterstitial(requireActivity());

        }
    };

    /**
     * Builds one page view per position on demand; ViewPager removes the pages it no longer keeps
     * through destroyItem.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated layout itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            inflater = (LayoutInflater) ImageSliderFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.image_fullscreen_preview, view, false);
            ImageView image = imageLayout.findViewById(R.id.image_preview);

            String imageName = "b" + imageIds.get(position);

            // getIdentifier looks the drawable up by name at run time and gives 0 when no drawable
            // "b"+id exists.
            int imageResId = ImageSliderFragment.this.getResources().getIdentifier(imageName, "drawable",
                    ImageSliderFragment.this.getActivity().getPackageName());

            // Glide shows a half-size thumbnail first and cross-fades to the full image; both disk
            // and memory caches are off, so returning to a page decodes the resource again.
            Glide.with(ImageSliderFragment.this.getActivity()).load(imageResId)
                    .thumbnail(0.5f).transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(image);
            // The page must be attached to the container before it is returned, because ViewPager
            // expects instantiateItem to do so.
            view.addView(imageLayout);

            return imageLayout;
        }

    }

    /**
     * Share image
     */

    private void shareImageFile(File imageFilePath) {

        Uri uri;
        // On API 24 and later a content URI comes from FileProvider under this authority, which
        // must match a provider declared for the app; earlier versions use the plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(getContext(), "com.beldenix.cuteboywallpaper.provider", imageFilePath);
        } else {
            uri = Uri.fromFile(imageFilePath);
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setDataAndType(uri, "image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets whichever app receives the share open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 300 is handled by onActivityResult, which does nothing with it.
        startActivityForResult(Intent.createChooser(share, getResources().getString(R.string.share_image)), 300);
    }

    /**
     * Save image to Directory
     */

    private void saveShareBitmap(Bitmap bmp) {

        // A failure is logged and told to the user; the share chooser opens only if the write
        // succeeded.
        try {
            // Write to SD Card
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + FOLDER_PATH);
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws and the catch reports it.
            sdCard.mkdirs();

            // A previous share file is deleted first, so every share writes the same single file
            // shareTempName.png.
            File content = new File(sdCard, shareTempName + ".png");
            if (content.exists()) {
                content.delete();
            }

            File file = new File(sdCard, shareTempName + ".png");
            // try-with-resources closes the stream even when compress throws. PNG is lossless, so
            // quality 100 has no effect, and a null bitmap from loadBitmap fails here with a
            // NullPointerException that the Throwable catch turns into the error toast.
            try (FileOutputStream out = new FileOutputStream(file)) {

                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
            }

            // Let the media scanner index the new file

            MediaScannerConnection
                    .scanFile(
                            getContext(),
                            new String[]{file
                                    .toString()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                // Runs when indexing ends and only logs the scanned path and its
                                // media URI.
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.i("ExternalStorage",
                                            "Scanned " + path + ":");

                                    Log.i("ExternalStorage", "-> uri="
                                            + uri);

                                }

                            });

            // The chooser opens right away and does not wait for the media scan to finish.
            shareImageFile(file);

        } catch (Throwable e) {

            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Moves without a scroll animation; a jump to a page other than the current one fires
     * pageChangeListener, which calls AdManager as well.
     */
    private void showPage(int position) {
        viewPager.setCurrentItem(position, false);
        onPageSelected(startPosition);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    return;
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Writes the bitmap as a{num}.png, replacing any file of that name: saving page 4 twice keeps
     * one a5.png, while different pages get separate files. The success toast below shows only
     * when no exception was thrown.
     */
    public void saveWallpaperBitmap(Bitmap bmp, int num) {

        try {
            // Write to SD Card
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + FOLDER_PATH);
            sdCard.mkdirs();

            File content = new File(sdCard, "a" + num + ".png");
            if (content.exists()) {
                content.delete();
            }

            File file = new File(sdCard, "a" + num + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {

                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
            }

            // Let the media scanner index the new file

            MediaScannerConnection
                    .scanFile(
                            getActivity(),
                            new String[]{file
                                    .toString()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.i("ExternalStorage",
                                            "Scanned " + path + ":");

                                    Log.i("ExternalStorage", "-> uri="
                                            + uri);

                                }

                            });

        } catch (Throwable e) {


            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
            return;

        }


        // The "saved" toast shows once the write went through.
        Toast.makeText(getActivity(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Writes the bitmap to the fixed file wallpaperTempName.jpg and offers it through
     * ACTION_ATTACH_DATA, which lets the chosen app attach the image elsewhere, for example as the
     * wallpaper. file is declared before the try so the URI step after it can use it.
     */
    public void setAsWallpaper(Bitmap bmp) {

        // A failed write returns before the URI step below.
        File file = null;
        try {
            // Write to SD Card
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + FOLDER_PATH);
            sdCard.mkdirs();

            File content = new File(sdCard, wallpaperTempName + ".jpg");
            if (content.exists()) {
                content.delete();
            }

            file = new File(sdCard, wallpaperTempName + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {

                // JPEG has no alpha channel, so any transparent areas of the drawable lose their
                // transparency in this file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
            }

            // Let the media scanner index the new file

            MediaScannerConnection
                    .scanFile(
                            getContext(),
                            new String[]{file
                                    .toString()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.i("ExternalStorage",
                                            "Scanned " + path + ":");

                                    Log.i("ExternalStorage", "-> uri="
                                            + uri);

                                }

                            });

        } catch (Throwable e) {


            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
            return;

        }


        Uri uri;
        // Same URI choice as when sharing: a content URI from the provider on API 24 and later, a
        // file URI before that.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            uri = FileProvider.getUriForFile(getContext(), "com.beldenix.cuteboywallpaper.provider", file);

        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, ""), 200);
    }

    /**
     * Decodes drawable "b"+i at its stored pixel size: inScaled false skips density scaling and
     * ARGB_8888 keeps full colour, so i = 3 gives b3 at full size. With no such drawable the id is
     * 0, decodeResource returns null, and the writer's catch shows the error toast.
     */
    public Bitmap loadBitmap(int i) {

        int resID = getResources().getIdentifier("b" + i, "drawable", getActivity().getPackageName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeResource(getResources(), resID, options);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme, with the normal style, makes the dialog fragment cover the whole
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View v = inflater
                .inflate(R.layout.fragment_image_slider, container, false);


        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        viewPager = v.findViewById(R.id.viewpager);
        shareButton = v.findViewById(R.id.share);
        saveButton = v.findViewById(R.id.save);
        setAsButton = v.findViewById(R.id.set_as);

        shareButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(buttonClickListener);
        setAsButton.setOnClickListener(buttonClickListener);


        // The unchecked cast relies on the caller putting an ArrayList of Integer under "images";
        // a missing "position" gives 0.
        imageIds = (ArrayList<Integer>) getArguments().getSerializable(
                "images");
        startPosition = getArguments().getInt("position");


        // imageIds must be set before the adapter is attached, since getCount and instantiateItem
        // read it.
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);


        AdManager.loadBannerInView(requireActivity(), v);

        // Called after the listener is added, so a start position other than 0 fires
        // onPageSelected through it.
        showPage(startPosition);

        premiumHelper = new j1.a_2(getActivity());
        adsEnabled = premiumHelper.a();

        // Same preference file, keys and fallback text as MainActivity uses.
        SharedPreferences prefs = getActivity().getSharedPreferences("Ads_File", Context.MODE_PRIVATE);
        bannerAdId = prefs.getString("ABanner", "No name defined");
        interstitialAdId = prefs.getString("AInterstitial", "No name defined");
        appId = prefs.getString("AppID", "No name defined");

        return v;
    }

}
