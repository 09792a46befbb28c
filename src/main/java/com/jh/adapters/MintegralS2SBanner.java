/*
 * Requests and shows a Mintegral banner through server-to-server bidding. `preLoadBid` reads the
 * app id and unit id from the comma-separated `adIdVals` and builds a `BidRequest`. `onBidResult`
 * keeps the returned payload and reports the price, and `receiveBidResult` forwards the auction
 * outcome with the bid's own win and loss URLs. `startRequestAd` then builds the `MBBannerView` on
 * the UI thread and loads it from the stored payload. `startShowAd` puts that view into
 * `rootView`. The fields `mUnitid`, `mPayload` and `resultBidder` carry state between these steps,
 * so the bid must finish before the request and the show.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.common.UserApp;
import com.common.common.utils.ConfigUtils;
import com.common.common.utils.ScreenUtils;
import com.jh.utils.LogUtil;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

import s.BidRequest;
import s.BidResult;
import t.AdParams;
import t.AdPlatConfig;
import u.AdListener;

public class MintegralS2SBanner extends BannerAdapterBase {

    // 平台Id
    public static final int ADPLAT_S2S_ID = 789;

    //Banner 广告
    private MBBannerView mMBBannerView;

    /**
     * Set by `preLoadBid`; `mUnitid` is also what `startRequestAd` passes to `init`, so the view
     * gets no unit id unless `preLoadBid` has already run.
     */
    private String mAppid;
    /**
     * Bid payload from the latest `onBidResult`; `startRequestAd` loads the banner only when this
     * is non-empty.
     */
    private String mPayload;

    private String mUnitid;
    /**
     * Kept so `receiveBidResult` can report the bid's own nurl and lurl; while it is null, auction
     * results are ignored.
     */
    private BidResult resultBidder;

    public MintegralS2SBanner(ViewGroup viewGroup, Context context, AdPlatConfig bannerConfig, AdParams adParams, AdListener listener) {
        super(viewGroup, context, bannerConfig, adParams, listener);
    }

    private void log(String log) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Mintegral S2S Banner " + log);
    }

    @Override
    public void onBidResult(BidResult bidResult) {
        log(" onBidResult");
        resultBidder = bidResult;
        // The payload is stored before the price is reported, so it is already in place when any
        // later request runs.
        mPayload = bidResult.getPayLoad();

        notifyBidPrice(resultBidder.getPrice());

        log(" onBidResult mPayload "+ mPayload);

    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if(mMBBannerView != null){
            // Releases the SDK view but keeps the reference, so `onPause` and `onResume` can still
            // reach the released view.
            mMBBannerView.release();
        }
    }

    @Override
    public void onPause() {
        if(mMBBannerView != null){
            mMBBannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        if(mMBBannerView != null){
            mMBBannerView.onResume();
        }
    }


    @Override
    protected BidRequest preLoadBid() {

        log(" preLoadBid");


        // `String.split` drops trailing empty strings, so "a,b," gives only two parts and the bid
        // is skipped. "a,b,c" gives app id "a" and unit id "c"; the middle value is not used here.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 3) {
            return null;
        }
        mAppid = adIds[0];
        mUnitid = adIds[2];


        if (TextUtils.isEmpty(mUnitid)) {
            return null;
        }

        // The cast requires `ctx` to be an `Activity`; any other `Context` throws
        // `ClassCastException` here.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }

        // On the first call the SDK is only started and null is returned, so no request is sent
        // this round; a later call sends it once init is done.
        if (!MintegralSdkManager.getInstance().isInit()) {
            MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return null;
        }

        // The buyer uid from the Mintegral bidding SDK is sent as the request token.
        String buyerId = BidManager.getBuyerUid(ctx);
        log(" preLoadBid buyerid "+ buyerId);


        BidRequest bidRequest = new BidRequest();
        // Interstitial flag 0 marks this as a non-interstitial slot; the zone code and type come
        // from the base class's `adzConfig`.
        bidRequest.setAppId(mAppid)
                .setPlacementId(mUnitid)
                .setPlatId(ConfigUtils.getConfigString(15))
                .setAdzTag(ConfigUtils.getConfigString(adPlatConfig.platId))
                .setInstl(0)
                .setToken(buyerId)
                .setSdkVer("MAL_16.8.51")
                .setzKey(adzConfig.adzCode)
                .setAdzType(adzConfig.adzType);

        return bidRequest;
    }

    @Override
    public void receiveBidResult(boolean isSuccess, double price, String nurl, Map<String, Object> ext) {
        // The base class handles the result first; the winner notice below runs only if a bid
        // result was received.
        super.receiveBidResult(isSuccess, price, nurl, ext);
        if (resultBidder == null) {
            return;
        }

        // Combines the bid's stored nurl and lurl with the price and nurl from the auction result.
        notifyDisplayWinner(isSuccess, resultBidder.getNurl(), resultBidder.getLurl(), price, nurl);
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");

        // The ids are checked again here, and the request fails fast with false when fewer than
        // three parts or an empty id are present.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 3) {
            return false;
        }
        String appId = adIds[0];
        String unitId = adIds[2];

        log(" unitid: " + unitId);


        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            return false;
        }

        // Returns true before the view exists, because the banner is built later on the UI thread.
        // Load success or failure arrives only through the listener.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtils.getScreenWidth(UserApp.curApp());
                int screenHeight = ScreenUtils.getScreenHeight(UserApp.curApp());

                mMBBannerView = new MBBannerView(ctx);

                // The orientation test compares the current screen size. For example, 1920×1080
                // counts as landscape, while 1080×1920 gets a full-width banner 56 dp high,
                // converted to pixels.
                if (screenWidth > screenHeight) {
                    // 横屏 ，取320*50的banner尺寸
                    mMBBannerView.init(new BannerSize(4, 320, 50), "", mUnitid);
                } else {
                    //竖屏 取 宽全屏 高56
                    mMBBannerView.init(new BannerSize(5, ScreenUtils.getScreenWidth(ctx), ScreenUtils.dip2px(ctx, 56)), "", mUnitid);
                }

                mMBBannerView.setAllowShowCloseBtn(false);
                mMBBannerView.setRefreshTime(0);


                // The listener maps SDK events to the base notifications. Full-screen and
                // leave-app events are only logged.
                mMBBannerView.setBannerAdListener(new BannerAdListener() {
                    /**
                     *  请求成功
                     */
                    @Override
                    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                        // 请求成功 回调
                        log("onLoadSuccessed");
                        notifyRequestAdSuccess();
                    }

                    @Override
                    public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                        //请求失败
                        log("onLoadFailed: " + s);
                        notifyRequestAdFail("");
                    }

                    @Override
                    public void onLogImpression(MBridgeIds mBridgeIds) {
                        //展示
                        log("onLogImpression");
                        notifyShowAd();
                    }

                    @Override
                    public void onClick(MBridgeIds mBridgeIds) {
                        // 点击
                        log("banner Clicked");
                        notifyClickAd();
                    }

                    @Override
                    public void showFullScreen(MBridgeIds mBridgeIds) {
                        // 全屏
                        log("banner showFullScreen");
                    }

                    @Override
                    public void closeFullScreen(MBridgeIds mBridgeIds) {
                        // 关闭全屏
                        log("banner closeFullScreen");
                    }

                    @Override
                    public void onCloseBanner(MBridgeIds mBridgeIds) {
                        // 点击关闭banner按钮
                        log(" onCloseBanner");
                        notifyCloseAd();
                    }

                    @Override
                    public void onLeaveApp(MBridgeIds mBridgeIds) {
                        //点击离开
                        log("banner onLeaveApp");
                    }

                });

                // If no payload has arrived, the view is built but no load is started, so no
                // listener callback follows.
                if (mMBBannerView != null) {
                    // 使用竞价返回的 payload 加载广告
                    if (!TextUtils.isEmpty(mPayload)) {
                        mMBBannerView.loadFromBid(mPayload);
                    }
                }
            }
        });

        return true;
    }


    @Override
    public void startShowAd() {
        log( " startShowAd ");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootView != null) {
                    // Clears the container so that a banner added earlier is not stacked with the
                    // new one.
                    rootView.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams ;
                    // In portrait the banner spans the container width.
                    int bannerW = RelativeLayout.LayoutParams.MATCH_PARENT;
                    int bannerH = ScreenUtils.dip2px(UserApp.curApp(), 56);

                    int screenWidth = ScreenUtils.getScreenWidth(UserApp.curApp());
                    int screenHeight = ScreenUtils.getScreenHeight(UserApp.curApp());

                    // Uses the same orientation test as `startRequestAd`, so the container size
                    // matches the size chosen at init: 320×50 dp centered in landscape, full width
                    // × 56 dp centered in portrait.
                    if (screenWidth > screenHeight) {
                        // 横屏 ，取320*50的banner尺寸
                        bannerW = ScreenUtils.dip2px(UserApp.curApp(),320);
                        bannerH = ScreenUtils.dip2px(UserApp.curApp(), 50);
                        layoutParams = new RelativeLayout.LayoutParams(bannerW, bannerH);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(bannerW, bannerH);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    }

                    if(mMBBannerView != null){
                        // The SDK request id is recorded as the creative id before the view is
                        // attached.
                        String creativeId = mMBBannerView.getRequestId();
                        log("creativeId:" + creativeId);
                        setCreativeId(creativeId);
                        mMBBannerView.setLayoutParams(layoutParams);
                        rootView.addView(mMBBannerView);
                    }
                }
            }
        });
    }
}
