/*
 * A layout view that shows a native ad from com.facebook.ads and falls back to a LoadBannerAdmob
 * banner when that ad fails. When built from XML it inflates layout_banner_ads into itself, reads
 * a placement id from the AD_FB styleable and starts the request. Once the ad loads, inflateAd
 * fills a native_ad_layout inside native_ad_container and registers the views for clicks. A
 * one-time delayed task inflates the ad again a minute later. The listener, the delayed task and
 * inflateAd share nativeAd, adView, view_ads and nativeAdContainer, and clicks, fallback failures
 * and cancels are logged through LogX.
 */
package usa.titan.launcher.dragon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;
import java.util.List;

import usa.titan.launcher.dragon.utils.LoadBannerAdmob;
import usa.titan.launcher.dragon.utils.LogX;

public class FanViewNative extends RelativeLayout {
    /**
     * Replaced on every loadNativeAd call; the load listener and the delayed task compare against
     * and read whatever instance is current.
     */
    public NativeAd nativeAd;
    /**
     * Holds the native_ad_layout that inflateAd inflated most recently; the delayed task clears
     * its children before inflating again.
     */
    private LinearLayout adView;
    String ad_id;
    private LayoutInflater mInflater;
    private Context mcontext;
    /**
     * Because the layout is inflated with attachToRoot true, inflate returns the root, so this
     * field refers to this view itself.
     */
    private View view_ads;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * delayed tasks run on that thread.
     */
    Handler handler = new Handler();
    private LinearLayout nativeAdContainer;

    /**
     * Unlike the XML constructors, this one never calls initView, so no layout is inflated and no
     * ad is requested.
     */
    public FanViewNative(Context context) {
        super(context);
        mcontext = context;
        mInflater = LayoutInflater.from(context);
    }

    public FanViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        mInflater = LayoutInflater.from(context);
        initView(attrs);
    }

    public FanViewNative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        mInflater = LayoutInflater.from(context);
        initView(attrs);
    }

    private void inflateAd(View adContainer, NativeAd ad) {
        // Detaches any views registered earlier for this ad, so the new set can be registered at
        // the end of this method.
        ad.unregisterView();

        // Lấy view chứa quảng cáo
        nativeAdContainer = (LinearLayout) adContainer.findViewById(R.id.native_ad_container);

        // Inflate view quảng cáo từ XML vào nativeAdContainer
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing the container with attachToRoot false applies its layout params; the view is
        // attached explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // gắn các quảng cáo vào

        // AdChoices của quảng cáo
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), ad, true);
        // Index 0 puts the options view ahead of any other child of the AdChoices container.
        adChoicesContainer.addView(adOptionsView, 0);

        // icon của quảng cáo
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

        // title của quảng cáo
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        // media của quảng cáo
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        // social context của quảng cáo
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        // mô tả cho quảng cáo
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

        // nhãn cho quảng cáo
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        // tạo itemview button
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // set data cho những view trên
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Tạo array view list chứa những view button ở trên.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the body, social context
        // and sponsored label do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // đăng ký view có icon, media, titile, button,...
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Builds a new NativeAd, wires its events to the callback, starts loading and schedules the
     * delayed refresh, all in that order.
     */
    private void loadNativeAd(View ad_view, Context context, String ad_id, ClickCallback callback) {
        nativeAd = new NativeAd(context, ad_id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                callback.OnFail();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // OnSuccess fires before the identity check, so the callback is told of success
                // even for an ad that is then ignored.
                callback.OnSuccess();
                // Drops a load event for an ad that is no longer the current nativeAd, so a
                // replaced request never inflates its views.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(ad_view, nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.OnClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();

        // Scheduled right after loadAd whatever the load outcome; the task checks the loaded and
        // invalidated state itself when it runs.
        showNativeAdWithDelay();


    }

    private void showNativeAdWithDelay() {
        // This runs once, 1 * 60 * 1000 = 60000 ms (one minute) after posting. It runs on the
        // looper of the thread that built this view. It does nothing when nativeAd is null or when
        // either the loaded or the invalidated check returns early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nativeAd == null) return;
                if (!nativeAd.isAdLoaded()) return;
                if (nativeAd.isAdInvalidated()) return;
                // Clears the previously inflated ad views before inflateAd adds them again.
                adView.removeAllViews();
                inflateAd(view_ads, nativeAd);

            }
        }, 1 * 60 * 1000);
    }

    public void initView(AttributeSet attrs) {
        view_ads = mInflater.inflate(R.layout.layout_banner_ads, this, true);
        // Reads the placement id from XML; TypedArray.getString returns null when the attribute is
        // not set.
        TypedArray attrs_xml_id = getContext().obtainStyledAttributes(attrs, usa.titan.launcher.R.styleable.AD_FB);
        ad_id = attrs_xml_id.getString(usa.titan.launcher.R.styleable.AD_FB_ad_placement);
        // The TypedArray goes back to the pool here and must not be read afterwards, so the id is
        // copied out first.
        attrs_xml_id.recycle();
        // Set here so the fallback in OnFail has a target even when inflateAd has never run.
        nativeAdContainer = (LinearLayout) view_ads.findViewById(R.id.native_ad_container);
        loadNativeAd(view_ads, getContext(), ad_id, new ClickCallback() {
            @Override
            public void OnClick() {
                new LogX(getContext()).NewEvent("Click FanView Banner" + getContext().getPackageName());
            }

            @Override
            public void OnSuccess() {

            }

            @Override
            public void OnFail() {
                // FB fail, admob start
                new LoadBannerAdmob().onLoad(getContext(), nativeAdContainer, new LoadBannerAdmob.Callback() {
                    @Override
                    public void OnClick() {
                        new LogX(getContext()).NewEvent("Click Admob Banner" + getContext().getPackageName());
                    }

                    @Override
                    public void OnSuccess() {

                    }

                    @Override
                    public void OnFail() {
                        new LogX(getContext()).NewEvent("#fail admob + fan " + getContext().getPackageName());
                    }

                    @Override
                    public void onCancle() {
                        new LogX(getContext()).NewEvent("Cancel Admob Banner" + getContext().getPackageName());
                    }
                });
            }
        });


    }

    /**
     * loadNativeAd calls OnFail from onError, OnSuccess from onAdLoaded and OnClick from
     * onAdClicked.
     */
    public interface ClickCallback {
        void OnClick();

        void OnSuccess();

        void OnFail();
    }

}
