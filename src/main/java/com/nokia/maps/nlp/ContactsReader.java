package com.nokia.maps.nlp;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads device contacts into records whose name list starts with the display name, followed by
 * nicknames, plus the contact's phone numbers.
 */
public class ContactsReader {

    /**
     * Both lists are non-null when built by loadContacts; names holds lowercased text with line
     * breaks removed.
     */
    public static class ContactRecord {
        public ArrayList<String> names = null;
        public ArrayList<String> phoneNumbers = null;

        /* package */ ContactRecord(ArrayList<String> names, ArrayList<String> phoneNumbers) {
            this.names = names;
            this.phoneNumbers = phoneNumbers;
        }
    }

    /**
     * Returns null, not an empty list, when the query is denied, yields no cursor, or finds no
     * contacts; callers must handle both null and the per-contact empty lists.
     */
    static ArrayList<ContactRecord> loadContacts(Context mContext) {
        ArrayList<ContactRecord> allContacts = null;
        String id, name;
        Cursor cursor = null;
        // the query potentially throws SecurityException
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
                    null);
        } catch (SecurityException e) {
            // if we do not have required permission, no contact list is returned
        }
        // moveToFirst is needed before the do-while, so an empty cursor skips the loop and leaves
        // allContacts null.
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<String> phoneNumbers;
            allContacts = new ArrayList<ContactRecord>();
            do {
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                //second option: contacts nicknames
                ArrayList<String> nicknames = loadNicknames(mContext, id);

                //first option: contacts display name
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (name == null) {
                    name = "";
                }
                // Lowercasing uses the device locale, so matching against these names must apply
                // the same default locale.
                name = name.toLowerCase(Locale.getDefault());
                // Strips CR and LF only; for example "Ann\r\nLee" becomes "ann lee" without a
                // space, "annlee".
                name = name.replaceAll("[\\n\\r]", "");

                //put display name in the list of nicknames, so we have all equivalent names for the contact in one container
                nicknames.add(0, name);

                //third option: corresponding phone numbers
                phoneNumbers = loadPhoneNumbers(mContext, id);
                // Position 0 of names is always the display name, because it is inserted ahead of
                // any nicknames.
                allContacts.add(new ContactRecord(nicknames, phoneNumbers));
            } while (cursor.moveToNext());
            // The cursor is closed only on this path; a null cursor needs no close.
            cursor.close();
        }
        return allContacts;
    }

    /**
     * Returns an empty list, never null, on denied permission or no rows, so loadContacts can
     * always insert the display name.
     */
    static ArrayList<String> loadNicknames(Context mContext, String id) {
        String nickName, nicknameWhere;
        Cursor cursor = null;
        nicknameWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] nicknameParms = {String.valueOf(id), ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE};

        // the query potentially throws SecurityException
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, nicknameWhere, nicknameParms, null);
        } catch (SecurityException e) {
            // if we do not have required permission, empty nickname list
        }

        ArrayList<String> nicknames = new ArrayList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                nickName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.DATA));
                if (nickName != null) {
                    nickName = nickName.toLowerCase(Locale.getDefault());
                    nickName = nickName.replaceAll("[\\n\\r]", "");
                    nicknames.add(nickName);
                }
            }
            cursor.close();
        }
        return nicknames;
    }

    /**
     * Returns an empty list, never null; rows where both number columns are null are dropped.
     */
    static ArrayList<String> loadPhoneNumbers(Context mContext, String contactId) {
        String phoneNumber;
        Cursor cursor = null;
        // the query potentially throws SecurityException
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        } catch (SecurityException e) {
            // if we do not have required permission, empty phone number list
        }

        ArrayList<String> phoneNumbers = new ArrayList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // prefer the DATA4 column, fall back to DATA1
                phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA4));
                // A row falls back to DATA1 only when DATA4 is null, so each row yields at most
                // one number.
                if (phoneNumber == null) {
                    phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                if (phoneNumber != null) {
                    phoneNumbers.add(phoneNumber);
                }
            }
            cursor.close();
        }
        return phoneNumbers;
    }
}
