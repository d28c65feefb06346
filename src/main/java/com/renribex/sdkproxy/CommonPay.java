/*
 * A plain mutable order: four text fields, each null until its setter runs, with no checks on any
 * of them. GameDemo sets the price and the subject. GameApiTest sets only the price, so
 * sdkPayPrice must cope with null subject, desc and userdata.
 */
package com.renribex.sdkproxy;

/**
 * An order the game hands to GameApi.sdkPayPrice. The price is a whole number as text.
 */
public class CommonPay {
    /**
     * Not checked here to parse as a number; a bad value goes on to whoever reads the order.
     */
    private String price;
    private String subject;
    private String desc;
    private String userdata;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }
}
