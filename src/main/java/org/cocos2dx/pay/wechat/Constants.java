package org.cocos2dx.pay.wechat;

public class Constants {

    /** The game's WeChat app id from WeChat's open platform; a placeholder: put the game's own id here. */
    public static final String APP_ID = "wx0000000000000000";
}
