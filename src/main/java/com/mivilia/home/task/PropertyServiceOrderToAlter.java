/*
 * A mutable holder that pairs a PropertyServiceOrderTo with an int check value; they stay 0 and
 * null until their setters run, and no range is enforced on check.
 */
package com.mivilia.home.task;

import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

public class PropertyServiceOrderToAlter {
   private  int check ;
    private PropertyServiceOrderTo propertyServiceOrderTo;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public PropertyServiceOrderTo getPropertyServiceOrderTo() {
        return propertyServiceOrderTo;
    }

    public void setPropertyServiceOrderTo(PropertyServiceOrderTo propertyServiceOrderTo) {
        this.propertyServiceOrderTo = propertyServiceOrderTo;
    }
}
