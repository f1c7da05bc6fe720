/*
 * Holds the commission settings as strings that Gson maps from snake_case JSON keys. The field
 * defaults describe the block2code fallback configuration used when nothing was fetched. Setters
 * replace null or blank input with those same defaults, and getPercentage turns the stored text
 * into a float.
 */
package com.belvovik.catkeeper.commission.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the shrinker from removing or renaming the class and fields that Gson reads by
 * reflection.
 */
@Keep
public class CommissionModel {
    /**
     * Expose only takes effect with a Gson built to exclude unexposed fields; the plain Gson in
     * CommissionUtil handles every field either way.
     */
    @Expose
    @SerializedName("percentage")
    public String percentage = "0.0f";

    @Expose
    @SerializedName("membership")
    public String membership = "membership_super_vip";

    @Expose
    @SerializedName("commission_type")
    public String commissionType = "block2code";

    @Expose
    @SerializedName("commission_data")
    public String commissionData = "";

    @Expose
    @SerializedName("secondary_commission_type")
    public String secondaryCommissionType = "block2code";

    @Expose
    @SerializedName("secondary_commission_data")
    public String secondaryCommissionData = "";

    public String getCommissionData() {
        return commissionData;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getMembership() {
        return membership;
    }

    public Float getPercentage() {
        // Float.parseFloat accepts a trailing f, so the default "0.0f" parses to 0.0. Null or
        // empty text gives 0.0 directly, and other non-numeric text throws NumberFormatException.
        return (this.percentage != null && !this.percentage.isEmpty()) ? Float.parseFloat(this.percentage) : 0.0f;
    }

    public String getSecondaryCommissionData() {
        return secondaryCommissionData;
    }

    public String getSecondaryCommissionType() {
        return secondaryCommissionType;
    }

    public void setCommissionData(String commissionData) {
        // Whitespace-only input counts as blank; each setter below follows the same rule with its
        // own field's default.
        if (commissionData == null || commissionData.trim().isEmpty()) {
            this.commissionData = "";
        } else {
            this.commissionData = commissionData;
        }
    }

    public void setCommissionType(String commissionType) {
        if (commissionType == null || commissionType.trim().isEmpty()) {
            this.commissionType = "block2code";
        } else {
            this.commissionType = commissionType;
        }
    }

    public void setMembership(String membership) {
        if (membership == null || membership.trim().isEmpty()) {
            this.membership = "membership_super_vip";
        } else {
            this.membership = membership;
        }
    }

    public void setPercentage(String percentage) {
        if (percentage == null || percentage.trim().isEmpty()) {
            this.percentage = "0.0f";
        } else {
            this.percentage = percentage;
        }
    }

    public void setSecondaryCommissionData(String secondaryCommissionData) {
        if (secondaryCommissionData == null || secondaryCommissionData.trim().isEmpty()) {
            this.secondaryCommissionData = "";
        } else {
            this.secondaryCommissionData = secondaryCommissionData;
        }
    }

    public void setSecondaryCommissionType(String secondaryCommissionType) {
        if (secondaryCommissionType == null || secondaryCommissionType.trim().isEmpty()) {
            this.secondaryCommissionType = "block2code";
        } else {
            this.secondaryCommissionType = secondaryCommissionType;
        }
    }
}
