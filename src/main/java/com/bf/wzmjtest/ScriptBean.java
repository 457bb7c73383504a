/*
 * Stores a payment result and reports it through SysFunc.onPayResult: true only for exactly
 * "success", false otherwise, including null.
 */
package com.bf.wzmjtest;

public class ScriptBean {

        private String pay ;

        public void setPay(String _pay){
            // 支付结果回调

            this.pay = _pay;

            if("success".equals(pay)) {
                SysFunc.onPayResult(true);
            }
            else {
                SysFunc.onPayResult(false);
            }

        }
        public String getPay(){

            return  pay;
        }
    }
