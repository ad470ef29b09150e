/*
 * Converts check-item lists to and from a JSON array of objects that carry an item text and a
 * selected integer. Both methods use the same two keys, so a list written by one reads back
 * through the other.
 */
package com.mivilia.home.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.ihome.module.task.TaskCheckItemTo;

import java.util.ArrayList;
import java.util.List;

public class PlanJson {

    public static List<TaskCheckItemTo> restructure(String data) {

        List<TaskCheckItemTo> list = new ArrayList<>();
        // When parsing yields null, the loop is skipped and an empty list is returned rather than
        // null.
        JSONArray jsonArr = JSON.parseArray(data);
        if (jsonArr!=null){
            for (int i=0;i<jsonArr.size();i++)
            {
                JSONObject json =jsonArr.getJSONObject(i);
                String item=json.getString("item");
                // A missing selected key reads as 0.
                int selected=json.getIntValue("selected");
                TaskCheckItemTo to=new TaskCheckItemTo();
                to.setItem(item);
                to.setSelected(selected);
                list.add(to);
            }
        }
        return list;
    }

    public static String analysis(List<TaskCheckItemTo> data){
        JSONArray jsonArr = new JSONArray();
        for(TaskCheckItemTo i:data){
            JSONObject json=new JSONObject();
            json.put("item",i.getItem());
            json.put("selected",i.getSelected());
            jsonArr.add(json);
        }
        return jsonArr.toString();
    }
}
