/*
 * Reads rule definitions stored as JSON text shaped like {"conditions":{"data":[...]},
 * "actions":[...]}. Each method parses the text again on every call. The lookups scan
 * conditions.data in order and return a field from the first matching entry. Text that parses to
 * null gives "" from the string lookups and null from the array getters, while a missing
 * "conditions" object throws.
 */
package com.calnelor.purconfig.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuleContentTools {

    private static final Logger logger = LoggerFactory.getLogger(RuleContentTools.class);

    /**
     * Matches entries on "name". For example, with data [{"name":"a","value":"1"}] and key "a",
     * the result is "1". With no match the result stays "", and a match that lacks "value" returns
     * null.
     */
    public static String getValueFromRuleContentByKey(String ruleContent, String key){
        String value = "";
        JSONObject rules = (JSONObject)JSONObject.parse(ruleContent);
        if (rules == null){
            return "";
        }
        JSONObject conditions = (JSONObject) rules.get("conditions");
        JSONArray data = conditions.getJSONArray("data");

        for(Object item : data){
            logger.info("item: " + item.toString());
            if(((JSONObject)item).containsKey("name") && ((JSONObject)item).getString("name").equals(key)){
                value = ((JSONObject)item).getString("value");
                break;
            }
        }

        return value;
    }

    /**
     * Works the same way as the name lookup but matches on "property", and returns that entry's
     * "value".
     */
    public static String getValueFromRuleContentByProperty(String ruleContent, String property){
        String value = "";
        JSONObject rules = (JSONObject)JSONObject.parse(ruleContent);
        if (rules == null){
            return "";
        }
        JSONObject conditions = (JSONObject) rules.get("conditions");
        JSONArray data = conditions.getJSONArray("data");

        for(Object item : data){
            logger.info("item: " + item.toString());
            if(((JSONObject)item).containsKey("property") && ((JSONObject)item).getString("property").equals(property)){
                value = ((JSONObject)item).getString("value");
                break;
            }
        }

        return value;
    }

    /**
     * With a non-empty keyFilters list, every condition object is stripped, in place, down to the
     * listed keys. For example, {"name":"a","value":"1"} with filters ["name"] becomes
     * {"name":"a"}. A null or empty list returns the entries unchanged.
     */
    public static JSONArray getConditionFromRuleContent(String ruleContent, List<String> keyFilters){
        String value = "";
        JSONObject rules = (JSONObject)JSONObject.parse(ruleContent);
        if (rules == null){
            return null;
        }
        JSONObject conditions = (JSONObject) rules.get("conditions");
        JSONArray data = conditions.getJSONArray("data");
        if(keyFilters!=null&&keyFilters.size()>0) {
            for (Object obj : data) {
                JSONObject jsonObject = (JSONObject) obj;
                // The key set is copied first, because removing keys while iterating the live set
                // would fail.
                List<String> keys = new ArrayList<>(jsonObject.keySet());
                for (String key : keys) {
                    if(!keyFilters.contains(key)){
                        ((JSONObject) obj).remove(key);
                    }
                }
            }
        }
        return data;
    }

    public static JSONArray getActionFromRuleContent(String ruleContent, List<String> keyFilters){
        JSONObject rules = (JSONObject)JSONObject.parse(ruleContent);
        if (rules == null){
            return null;
        }

        // Returns the top-level "actions" array as parsed, or null if it is absent.
        return (JSONArray) rules.get("actions");
    }

    /**
     * The reverse of the property lookup: it returns the "name" of the first entry whose
     * "property" matches. For example, property "p" in [{"name":"a","property":"p"}] yields "a".
     */
    public static String getKeyFromRuleContentByProperty(String ruleContent, String property){
        String name = "";
        JSONObject rules = (JSONObject)JSONObject.parse(ruleContent);
        if (rules == null){
            return "";
        }
        JSONObject conditions = (JSONObject) rules.get("conditions");
        JSONArray data = conditions.getJSONArray("data");

        for(Object item : data){
            logger.info("item: " + item.toString());
            if(((JSONObject)item).containsKey("property") && ((JSONObject)item).getString("property").equals(property)){
                name = ((JSONObject)item).getString("name");
                break;
            }
        }

        return name;
    }
}
