/*
 * Holds one phone contact (name, phone number and a WhatsApp flag) that sorts by name but counts
 * as equal to another contact only by phone number. compareTo orders on the name, while equals and
 * hashCode both use only the phone, so hashed collections treat contacts with the same number as
 * duplicates whatever their names.
 */
package com.prinelix.novel.app.models;

import androidx.annotation.Nullable;

public class ContactData implements Comparable<ContactData>{

    private String contactName;
    private String phone;
    private boolean isWhatsappAvailable;

    @Override
    public int compareTo(ContactData other) {
        // A null name sorts before any non-null name, and two null names compare as equal.
        if (this.contactName == null) {
            return other.getContactName() == null ? 0 : -1;
        }
        return other.getContactName() == null ? 1 : this.contactName.compareTo(other.getContactName());
    }

    /**
     * Stores the three values as given, with no null checks, so a null phone is accepted here.
     */
    public ContactData(String contactName, String phone, boolean isWhatsappAvailable) {
        this.contactName = contactName;
        this.phone = phone;
        this.isWhatsappAvailable = isWhatsappAvailable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any non-ContactData argument, including null, gives false; otherwise two contacts match
        // when their phone strings match, regardless of name or WhatsApp flag.
        if(obj instanceof ContactData){
            return  this.getPhone().equals(((ContactData) obj).getPhone());
        }else {
            return false;
        }
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int hashCode() {
        return phone.hashCode();
    }

    public boolean isWhatsappAvailable() {
        return isWhatsappAvailable;
    }
}
