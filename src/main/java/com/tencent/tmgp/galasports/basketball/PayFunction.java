/*
 * Starts a purchase through one of three channels, chosen by the "payWayType" field of a JSON
 * request, and reports the outcome to the game as "gala_base_sdk_pay_success" or
 * "gala_base_sdk_pay_fail" events. call parses the request and stores the order id in a static
 * field. It then hands off to startAliPay, to startWXPay, or to a YSDK recharge whose listener
 * reports results itself. The Alipay path runs the pay call on a new thread and posts the raw
 * result to mHandler, which parses it with PayResult. Each call overwrites the static order id, so
 * the Alipay and recharge paths copy it before their results arrive.
 */
package com.tencent.tmgp.galasports.basketball;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galasports.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.galasports.galabasesdk.galalog.log.LogManager;
import com.galasports.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.galasports.galabasesdk.utils.dataProcessing.GalaPayCallBackJson;
import com.galasports.galabasesdk.utils.log.GalaLogManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFunction implements GalaSdkIFunction {
    /**
     * Order id of the most recent request. It is static, so every instance shares it and each call
     * replaces it; code that reports later must copy it first.
     */
    private static String orderId;
    @Override
    public Object call(String paramsJson, final Activity activity) {


        // A JSONException from any missing key, including "orderSign" or "currencyAmount", lands
        // in the catch below and reports a failure.
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            orderId = jsonObject.getString("orderId");
            String payWayType = jsonObject.getString("payWayType");
            // Any value other than "Alipay" or "WeChat" falls to the default recharge branch, so
            // an unknown or misspelt type still starts a recharge rather than failing.
            switch (payWayType) {
                case "Alipay":
                    startAliPay(jsonObject.getString("orderSign"), activity);
                    break;
                case "WeChat":
                    // The whole request string is passed, since startWXPay reads its own signing
                    // fields from it.
                    startWXPay(paramsJson, activity);
                    break;
                default:
                    // The app icon is encoded as PNG bytes for recharge; PNG is lossless, so the
                    // quality argument 80 does not change the output.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
                    ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutput);
                    byte[] icon = byteArrayOutput.toByteArray();
                    // The amount is the "currencyAmount" string divided by 10 with integer
                    // division and turned back into a string, e.g. "120" gives "12" and "125" also
                    // gives "12".
                    YSDKApi.recharge("1", Integer.parseInt(jsonObject.getString("currencyAmount")) / 10 + "", false, icon, orderId, new PayListener() {
                        // 本次支付的订单号，不随之后发起的支付改变
                        private final String orderId = PayFunction.orderId;
                        // When ret is 0 the outcome is read from payState; any other ret is
                        // handled by flag.
                        @Override
                        public void OnPayNotify(PayRet payRet) {
                            // 支付回调
                            if (payRet.ret == 0) {
                                // A payState not listed here sends no event to the game.
                                switch (payRet.payState) {
                                    case -1:
                                    case 0:
                                        // 支付成功或状态未知，均按成功处理
                                        JSONObject paramsObject = new JSONObject();
                                        // The login record is read when the result arrives, not
                                        // when the recharge started, so it reflects whichever
                                        // account is logged in at notify time.
                                        UserLoginRet loginRecord = new UserLoginRet();
                                        YSDKApi.getLoginRecord(loginRecord);
                                        try {
                                            // The two branches below differ only in which token
                                            // fills openKey and in the sessionId and sessionType
                                            // literals.
                                            paramsObject.put("openId", loginRecord.open_id);
                                            if (loginRecord.platform == 1) {//QQ
                                                paramsObject.put("openKey", loginRecord.getPayToken());
                                                paramsObject.put("sessionId", "openid");
                                                paramsObject.put("sessionType", "kp_actoken");
                                            } else {//微信
                                                paramsObject.put("openKey", loginRecord.getAccessToken());
                                                paramsObject.put("sessionId", "hy_gameid");
                                                paramsObject.put("sessionType", "wc_actoken");
                                            }
                                            paramsObject.put("pf", loginRecord.pf);
                                            paramsObject.put("pfKey", loginRecord.pf_key);
                                            paramsObject.put("zoneId", "1");
                                            // payToken always comes from getPayToken, so on the
                                            // platform 1 branch it equals openKey.
                                            paramsObject.put("payToken", loginRecord.getPayToken());
                                            // Uses the listener's captured orderId, not the static
                                            // field, so a later call cannot change it.
                                            paramsObject.put("orderSerial", orderId);
                                        } catch (JSONException e) {
                                            // If a put fails, the success event still goes out
                                            // with whatever keys were added before the failure.
                                            GalaLogManager.e(e);
                                        }
                                        // The success event carries two parallel one-element
                                        // lists: the order id and the JSON string of login-derived
                                        // fields.
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_success", GalaPayCallBackJson.Create(new ArrayList<String>(Arrays.asList(orderId)), new ArrayList<String>(Arrays.asList(paramsObject.toString()))));
                                        break;
                                    case 2:
                                        // 支付失败
                                        Log.e("MOS", payRet.toString());
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        LogManager.platform().error("应用宝支付失败_" + payRet, "");
                                        break;
                                    case 1:
                                        // 用户取消支付
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        break;
                                }
                            } else {
                                // Every branch here except 3100 reports a pay failure for the
                                // captured order id.
                                switch (payRet.flag) {
                                    case -1:
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        LogManager.platform().error("应用宝支付失败_" + payRet, "");
                                        break;
                                    case 3100:
                                        // 支付的时候用户登录态过期了或者用户手动退出了帐号，提示用户重新登录
                                        Toast.makeText(activity, "登陆态过期，请重新登陆：" + payRet.toString(), Toast.LENGTH_LONG).show();
                                        // On 3100 no pay-fail event is sent for this order; only
                                        // the logout event goes out.
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_logout_success");
                                        break;
                                    case 4002:
                                        Log.e("MOS", "支付失败，参数错误" + payRet.toString());
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        LogManager.platform().error("应用宝支付失败_" + payRet, "");
                                        break;
                                    case 4001:
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        break;
                                    default:
                                        Log.e("MOS", "支付异常" + payRet.toString());
                                        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                                        break;
                                }

                            }
                        }
                    });
                    break;
            }
        } catch (JSONException e) {
            GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(e));
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
        }

        // The return value carries nothing; results reach the game only through dispatched events.
        return "";
    }

    //阿里支付
    private void startAliPay(final String orderSign, final Activity activity) {
        // Copies the static order id now, because the thread runs later and the static may by then
        // hold another request's id.
        final String payOrderId = orderId;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this new thread its own message queue; it may run only once
                // per thread, which holds because each payment starts a fresh thread.
                Looper.prepare();
                String result = "";
                try {
                    PayTask alipay = new PayTask(activity);
                    // Returns the raw result string that mHandler later parses with PayResult.
                    result = alipay.pay(orderSign, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The order id travels in the message's data bundle and the raw result in obj,
                    // so handleMessage needs no shared state.
                    msg.getData().putString("orderId", payOrderId);
                    mHandler.sendMessage(msg);
                } catch (final Exception e) {
                    Log.e("MOS", e.toString());
                    // If pay or sendMessage throws, the failure is reported directly from this
                    // worker thread and mHandler never sees the order.
                    GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", payOrderId);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    private void startWXPay(String jsonStr, final Activity activity) {
        try {
            // Reparses the full request; "appid", "noncestr", "partnerid", "prepayid", "timestamp"
            // and "sign" must all be present, or no request is sent and a failure is reported.
            JSONObject jsonObject = new JSONObject(jsonStr);
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.timeStamp = jsonObject.getString("timestamp");
            // packageValue is a fixed literal rather than read from the request.
            request.packageValue = "Sign=WXPay";
            request.sign = jsonObject.getString("sign");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, request.appId);
            // Only sends the request; nothing in this class receives its outcome, so no success
            // event is sent on this path.
            msgApi.sendReq(request);
        } catch (JSONException e) {
            GalaLogManager.e(e);
            // orderId here is the static just set by call, since this runs synchronously inside
            // it.
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs PayFunction, so
     * Alipay results are handled there rather than on the worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            String orderId = msg.getData().getString("orderId");
            // msg.obj is the raw pay result string; PayResult splits it into status and result
            // fields.
            PayResult payResult = new PayResult((String) msg.obj);
            // 支付宝返回此次支付结果及加签
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // The second list is null because this path has no extra per-order payload.
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_success", GalaPayCallBackJson.Create(new ArrayList<String>(Arrays.asList(orderId)), null));
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // “8000”代表支付结果还在等待确认，这里也按成功处理
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_success", GalaPayCallBackJson.Create(new ArrayList<String>(Arrays.asList(orderId)), null));
            } else {
                // Any other status reports failure, including null when the raw result was empty
                // and PayResult left every field unset.
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_fail", orderId);
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
            }
            Log.w("MOS", "resultInfo:" + resultInfo + " ****** resultStatus:" + resultStatus);

        }
    };
}
