/*
 * Drives Mintegral's client-side bidding banner in two phases that share the responsed and unitId
 * fields. preLoadBid reads the unit id from adIdVals and starts SDK init if needed. Otherwise it
 * places a bid whose listener reports a price through notifyBidPrice, and receiveBidResult later
 * sends the win or loss notice for the stored response. startRequestAd builds an MBBannerView on
 * the UI thread, sized by orientation, and loads it from the stored token; load, impression, click
 * and close events are mapped to the listener. startShowAd then puts the view into the container.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.common.common.UserApp;
import com.common.common.utils.ScreenUtils;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

/**
 * Mintegral C2S banner adapter. preLoadBid bids first and keeps a valid response. startRequestAd
 * then builds the banner and loads it from that response's bid token.
 */
public class MintegralC2SBanner extends BannerAdapterBase {

    /**
     * Written by the bid listener only when both token and price are present, and never cleared
     * here, so a later failed bid leaves the previous response in place.
     */
    private BidResponsed responsed;
    /**
     * Rebuilt on every startRequestAd run; pause, resume, show and release act on the newest view.
     */
    private MBBannerView mMBBannerView;
    public static final int ADPLAT_C2S_ID = 326;//c2s标识
    /**
     * Package-private; set only by preLoadBid from the third part of adIdVals.
     */
    String unitId;

    public MintegralC2SBanner(ViewGroup viewGroup,
                Context context,
                t.AdPlatConfig adPlatConfig,
                t.AdParams adzConfig,
                u.AdListener listener) {
        super(viewGroup, context, adPlatConfig, adzConfig, listener);
    }

    // 输入Log信息
    private void log(String msg) {
        com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + "------Mintegral C2S Banner " + msg);
    }

    @Override
    protected boolean isPreLoadBid() {
        return true;
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");

        String[] adIdSplits = adPlatConfig.adIdVals.split(",");
        // adIdVals is split as "appid,appkey,unitId". With fewer than three parts the request
        // fails at once.
        if (adIdSplits.length < 3) {
            return false;
        }
        // String.split drops trailing empty parts, so "123,key," has length 2 and was already
        // refused, while ",key,456" gets here with an empty appid.
        String appid = adIdSplits[0];
        String adUnitId = adIdSplits[2];
        log(" unitid: " + adUnitId);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(adUnitId)) {
            return false;
        }

        // ctx is cast to Activity, so it must be one. A finishing activity also refuses the
        // request.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {

                int screenWidth = ScreenUtils.getScreenWidth(UserApp.curApp());
                int screenHeight = ScreenUtils.getScreenHeight(UserApp.curApp());
                // Orientation is judged from the application's display metrics, while the portrait
                // size below is taken from ctx's.
                mMBBannerView = new MBBannerView(ctx);
                // 横屏用固定 320x50，竖屏按屏幕宽度自定义尺寸
                if (screenWidth > screenHeight) {
                    // The unit id passed here is the field set by preLoadBid, not the local
                    // adUnitId read above. A request made before any preLoadBid call passes null.
                    mMBBannerView.init(new BannerSize(4, 320, 50), "", unitId);
                } else {
                    // Example: a 1080 px wide screen at density 3 gives a 1080 by 168 px banner,
                    // since 56 dp times 3 is 168.
                    mMBBannerView.init(new BannerSize(5, ScreenUtils.getScreenWidth(ctx),
                            ScreenUtils.dip2px(ctx, 56.0F)), "", unitId);
                }
                mMBBannerView.setAllowShowCloseBtn(false);
                mMBBannerView.setRefreshTime(0);
                mMBBannerView.setBannerAdListener(new BannerAdListener() {
                    @Override
                    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                        log("onLoadSuccessed");
                        // Success is reported before the creative id is stored, so a listener that
                        // reads getCreativeId inside onRequestAdSuccess still sees the previous
                        // value, null on the first load.
                        notifyRequestAdSuccess();
                        String creativeId = mMBBannerView.getRequestId();
                        log("creativeId:" + creativeId);
                        setCreativeId(creativeId);
                    }

                    @Override
                    public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                        log("onLoadFailed: " + s);
                        // The SDK's failure text is only logged; listeners receive an empty
                        // reason.
                        notifyRequestAdFail("");
                    }

                    @Override
                    public void onLogImpression(MBridgeIds mBridgeIds) {
                        log("onLogImpression");
                        // Shows are reported from the SDK's impression event, not from
                        // startShowAd, so a banner added to the container but never logged as seen
                        // reports no show.
                        notifyShowAd();
                    }

                    @Override
                    public void onClick(MBridgeIds mBridgeIds) {
                        log("banner Clicked");
                        notifyClickAd();
                    }

                    @Override
                    public void onLeaveApp(MBridgeIds mBridgeIds) {
                        // Leaving the app and full-screen changes are only logged.
                        log("banner onLeaveApp");
                    }

                    @Override
                    public void showFullScreen(MBridgeIds mBridgeIds) {
                        log("banner showFullScreen");
                    }

                    @Override
                    public void closeFullScreen(MBridgeIds mBridgeIds) {
                        log("banner closeFullScreen");
                    }

                    @Override
                    public void onCloseBanner(MBridgeIds mBridgeIds) {
                        log(" onCloseBanner");
                        // This is the only path to notifyCloseAd for this adapter.
                        notifyCloseAd();
                    }
                });
                // request ad

                if (mMBBannerView != null && responsed != null) {
                    // Loading happens only when a bid response with a token was stored. Without
                    // one, nothing is loaded and no load callback arrives for this request.
                    mMBBannerView.loadFromBid(responsed.getBidToken());
                }

            }
        });


        // Returns true as soon as the work is posted to the UI thread. The real load result comes
        // later through the banner listener.
        return true;
    }

    @Override
    protected s.BidRequest preLoadBid() {
        log(" preLoadBid");
        String[] adIdSplits = adPlatConfig.adIdVals.split(",");
        if (adIdSplits.length < 3) {
            return null;
        }
        // unitId is stored before the checks below, so a call that returns null for a finishing
        // activity or an uninitialised SDK still leaves it set for startRequestAd.
        unitId = adIdSplits[2];
        if (TextUtils.isEmpty(unitId)) {//仅判断unitid
            return null;
        }

        // Same Activity requirement as startRequestAd; no bid is made while the activity is
        // finishing.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }

        // When the SDK is not initialized yet, init is started and this round returns null, so no
        // bid is placed. A later call can bid once init has finished.
        if (!MintegralSdkManager.getInstance().isInit()) {
            // The whole adIdVals string is the init id, and the listener is null, so this adapter
            // is not told when init ends.
            MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return null;
        }
        // The bid size matches the portrait banner, full screen width by 56 dp, whatever the
        // orientation.
        BannerBidRequestParams bannerBidRequestParams = new BannerBidRequestParams(
                "", unitId,
                ScreenUtils.getScreenWidth(ctx),
                ScreenUtils.dip2px(ctx, 56.0F)
        );
        BidManager bidManager = new BidManager(
                bannerBidRequestParams
        );

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                log("onFailed msg " + msg);
                // A failed bid is reported as price 0, the same as a response that lacks token or
                // price.
                notifyBidPrice(0);

            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                log("onSuccessed bidResponsed " + bidResponsed);

                if (bidResponsed != null && !TextUtils.isEmpty(bidResponsed.getBidToken())
                        && !TextUtils.isEmpty(bidResponsed.getPrice())) {
                    // The response price is a string divided by 1000 before reporting. For
                    // example, "2500" is reported as 2.5. A non-numeric price would throw
                    // NumberFormatException from parseDouble.
                    double price = Double.parseDouble(bidResponsed.getPrice()) / 1000;
                    // Stored only when both token and price are present. startRequestAd and
                    // receiveBidResult both depend on it.
                    responsed = bidResponsed;
                    notifyBidPrice(price);
                } else {
                    notifyBidPrice(0);
                }

            }
        });

        // The empty BidRequest is returned right after bid() is started; the price reaches the
        // caller only through notifyBidPrice.
        bidManager.bid();


        return new s.BidRequest();//竞价广告需要等待于竞价结果
    }


    @Override
    public void receiveBidResult(boolean isWinner, double price, String s, Map<String, Object> map) {
        // The base runs first, so getLosePrice and getLosePlat are updated even when no notice is
        // sent.
        super.receiveBidResult(isWinner, price, s, map);

        // No win or loss notice is sent when no bid response was kept.
        if (responsed == null) {
            return;
        }

        if (isWinner) {
            //发送 win 的 notice
            responsed.sendWinNotice(ctx);
        } else {
            //发送 Loss 的 notice
            responsed.sendLossNotice(ctx, BidLossCode.bidPriceNotHighest()
            );
        }

    }

    @Override
    public void startShowAd() {
        log(" startShowAd ");

        // Unlike startRequestAd, a null or finishing activity just returns here, and the listener
        // hears nothing.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before any request has run, the view is null and nothing is shown; addAdView
                // detaches the view if needed and makes it the container's only child.
                if (mMBBannerView != null) {
                    addAdView(mMBBannerView);

                }
            }
        });

    }

    @Override
    public void onPause() {

        // Forwarded only when a view exists, since pause and resume may come before any request.
        if (mMBBannerView != null) {
            mMBBannerView.onPause();
        }

    }

    @Override
    public void onResume() {

        if (mMBBannerView != null) {
            mMBBannerView.onResume();
        }

    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");


        // Release is posted to the UI thread, also while the activity is finishing.
        if (ctx == null) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check runs when the posted task executes on the UI thread, not when it
                // is posted.
                if (mMBBannerView != null) {
                    mMBBannerView.release();
                }
            }
        });

    }

}
