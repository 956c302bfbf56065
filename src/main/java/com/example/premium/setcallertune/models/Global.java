/*
 * Holds the string constants shared by the request and reply JSON: key names such as eventName,
 * status and the four app fields, the event values, the success text replies are compared against,
 * and the service address that requests are posted to.
 */
package com.example.premium.setcallertune.models;

public class Global {

    public static String status = "status";
    public static String statusvalsuccess = "Success";


    public static String Base_url = "http://service.example/Voting/public/index";

    public static String eventName = "eventName";

    public static String eventgetNewsfeed = "getNews";

    public static String eventgetMoreAppList = "getMoreApplicationList";
    public static String eventAccType = "acc_type";
    public static String eventLimit = "limit";


    public static String eventgetMoreAppList_cat = "getAppsByCat";
    public static String cat_type = "cat_type";

    public static String Tag_App_title = "app_name";
    public static String Tag_App_description = "app_desc";
    public static String Tag_App_image = "img_link";
    public static String Tag_App_link = "app_link";



}
