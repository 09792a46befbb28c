/*
 * Runs Mintegral's client-side bidding interstitial in two phases that share unitId and responsed.
 * preLoadBid either starts SDK init or places a bid whose listener turns the price string into
 * notifyBidPrice and keeps a valid response. receiveBidResult then sends the matching win or loss
 * notice. startRequestAd creates a fresh handler on the UI thread and loads it from the stored
 * token, and the videoListener field maps the handler's load, show, click and close events to the
 * listener. requestTimeOut and finish drop both the handler and that listener object.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.Map;

/**
 * Mintegral C2S interstitial adapter. preLoadBid obtains a bid and keeps the response.
 * startRequestAd then loads from its token, and showing requires isBidReady.
 */
public class MintegralC2SInterstitial extends InterstitialAdapterBase {
    public static final int ADPLAT_C2S_ID = 326;//c2s标识

    /**
     * Replaced on each startRequestAd; isLoaded, startShowAd and videoListener all read whichever
     * handler is current.
     */
    private MBBidNewInterstitialHandler mbBidInterstitialVideoHandler;
    String unitId;
    /**
     * Set only by a valid bid; a failed bid leaves any earlier response in place.
     */
    private BidResponsed responsed;


    public MintegralC2SInterstitial(Context context,
                t.AdPlatConfig adPlatConfig,
                t.AdParams adzConfig,
                u.InterstitialListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    @Override
    protected boolean isPreLoadBid() {
        return true;
    }

    private void log(String msg) { com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + "------Mintegral C2S Inters " + msg);}

    @Override
    protected s.BidRequest preLoadBid() {
        log(" preLoadBid");
        String[] adIdSplits = adPlatConfig.adIdVals.split(",");
        if (adIdSplits.length < 3) {
            return null;
        }

        // Only the third part of adIdVals, the unit id, is checked here. The other parts are not
        // read.
        unitId = adIdSplits[2];
        if (TextUtils.isEmpty(unitId)) {//仅判断unitid
            return null;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }

        // When the SDK is not initialized, init is started and null is returned, so this round
        // places no bid.
        if (!MintegralSdkManager.getInstance().isInit()) {
            MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
            return null;
        }
        // Unlike the banner's bid, this one carries no size, only the unit id.
        BidManager bidManager = new BidManager("", unitId);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                log("onFailed msg " + msg);
                // Failures are reported as price 0, the same as a response without token or price.
                notifyBidPrice(0);

            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                log("onSuccessed bidResponsed " + bidResponsed);

                if (bidResponsed != null && !TextUtils.isEmpty(bidResponsed.getBidToken())
                        && !TextUtils.isEmpty(bidResponsed.getPrice())) {
                    // The price string is divided by 1000. For example, "1200" is reported as 1.2.
                    // A non-numeric price throws from parseDouble.
                    double price = Double.parseDouble(bidResponsed.getPrice()) / 1000;
                    responsed = bidResponsed;
                    notifyBidPrice(price);
                } else {
                    notifyBidPrice(0);
                }

            }
        });

        bidManager.bid();


        return new s.BidRequest();//竞价广告需要等待于竞价结果
    }


    @Override
    public void receiveBidResult(boolean isWinner, double price, String s, Map<String, Object> map) {
        // The base stores the opposing price and platform before any notice is sent.
        super.receiveBidResult(isWinner, price, s, map);

        // Win or loss notices go out only when a valid bid response was stored.
        if (responsed == null) {
            return;
        }

        // Every loss is reported with the not-highest-price reason, whatever the cause.
        if (isWinner) {
            //发送 win 的 notice
            responsed.sendWinNotice(ctx);
        } else {
            //发送 Loss 的 notice
            responsed.sendLossNotice(ctx, BidLossCode.bidPriceNotHighest()
            );
        }

    }

    // 请求广告
    @Override
    public boolean startRequestAd() {
        log(" 广告开始");

        // ctx must be an Activity; a finishing activity refuses the request.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // request ad
                mbBidInterstitialVideoHandler = new MBBidNewInterstitialHandler(ctx, "", unitId);
                // The listener is attached before loadFromBid, so the load result is delivered
                // through it.
                mbBidInterstitialVideoHandler.setInterstitialVideoListener(videoListener );
                if (responsed != null) {
                    // A new handler is created for every request, using unitId from preLoadBid. It
                    // loads only when a bid token is stored; otherwise no load callback follows.
                    mbBidInterstitialVideoHandler.loadFromBid(responsed.getBidToken());
                }
            }
        });


        // Returns true once the work is posted to the UI thread. The load result arrives through
        // videoListener.
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Mirrors isBidReady of the latest handler, and is false before any request.
        if (mbBidInterstitialVideoHandler != null) {
            return mbBidInterstitialVideoHandler.isBidReady();
        }
        return false;
    }

    // 展示广告
    @Override
    public void startShowAd() {
        log(" startShowAd");

        // A null or finishing activity ends the call quietly, with no show error.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mbBidInterstitialVideoHandler != null) {
                    // Shows only a bid that is ready. Otherwise the call does nothing and no show
                    // or error callback fires.
                    if (mbBidInterstitialVideoHandler.isBidReady()){
                        mbBidInterstitialVideoHandler.showFromBid();
                    }
                }
            }
        });

    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Both references are dropped. Afterwards isLoaded returns false and startShowAd does
        // nothing.
        videoListener = null;
        mbBidInterstitialVideoHandler = null;
    }

    @Override
    public void requestTimeOut() {
        // A timeout ends the adapter through finish, which runs onFinishClearCache.
        log(" requestTimeOut");
        finish();
    }

    // 创建视频监听事件
    private NewInterstitialListener videoListener = new NewInterstitialListener() {

        // The handler field is read when this callback fires, so a callback that arrives after
        // onFinishClearCache takes the failure branch.
        @Override
        public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
            // 视频加载成功
            log("onResourceLoadSuccess 请求成功" + mBridgeIds);
            // A load success counts only if the handler reports the bid ready. Otherwise it is
            // reported to callers as a failure.
            if (mbBidInterstitialVideoHandler != null && mbBidInterstitialVideoHandler.isBidReady()) {
                // Here the creative id is stored before notifyRequestAdSuccess, the opposite order
                // from the banner, so listeners can read it during the success callback.
                String creativeId = mbBidInterstitialVideoHandler.getRequestId();
                log("creativeId:" + creativeId);
                setCreativeId(creativeId);
                notifyRequestAdSuccess();
            } else {
                notifyRequestAdFail("虽然返回成功，实际失败");

            }
        }

        @Override
        public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
            // 请求失败
            log("id: " + mBridgeIds + "onResourceLoadFail 请求失败 errorCode :" + errorMsg);
            // The SDK's error text is passed on unchanged, whereas the banner sends an empty
            // reason.
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            // 视频播放开始(每次播放都会走一次)
            log("id: " + ids + " onAdShow 展示广告");
            notifyShowAd();
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {

            // 视频关闭 (每次播放都会走一次)
            log(" onAdClose 广播广告 " + ids);
            // onAdClose is the usual route to notifyCloseAd; the reward variant of close only
            // logs.
            notifyCloseAd();
        }

        // Completion, end card, campaign-load and reward-close events are only logged and never
        // reach the listener.
        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            // 视频播放完成
            log(" onVideoComplete 视频播放完成" + mBridgeIds);

        }

        @Override
        public void onShowFail(MBridgeIds ids, String errorMsg) {
            // 视频播放失败
            log("id: " + ids + " onShowFail 展示失败" + errorMsg);
            // The SDK gives only a message here, so the error code is 0. The failure is also
            // followed by a close.
            notifyShowAdError(0, errorMsg);
            notifyCloseAd();
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            // 点击
            log(" onAdClicked 点击广告" + mBridgeIds);
            notifyClickAd();
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            log(" ==onEndcardShow==" + mBridgeIds);
        }

        @Override
        public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
            //数据加载成功回调，预留
            log("onLoadCampaignSuccess:" + mBridgeIds);
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            log(" ==onAdCloseWithNIReward==  MBridgeIds :" + mBridgeIds);
        }

    };
}
