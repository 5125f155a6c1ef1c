/*
 * Holds a user's profile and membership data; every field is set once in the constructor and read
 * through getters, and there are no setters. The two dates use threetenbp LocalDate, so they carry
 * no time of day or zone.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import org.threeten.bp.LocalDate;

/**
 * Stored user profile; the dates are null when missing or unreadable.
 */
public class UserEntity {
    private String firstName;
    private String lastName;
    private LocalDate dateOfBirth;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String postalCode;
    /**
     * Stored apart from memberNo and the membership fields, and not derived from them here.
     */
    private boolean member;
    private String memberNo;
    /**
     * A primitive int cannot be null, so an absent type shows only as whatever value the creator
     * passes.
     */
    private int membershipTypeId;
    private String membershipType;
    private LocalDate membershipExpiration;
    private String linkedMembership;

    /**
     * Arguments are stored as given, with no checks, and null reference arguments stay null. The
     * fourteen parameters follow the field order, and several neighbouring ones are Strings, so
     * swapped arguments still compile.
     */
    public UserEntity(String firstName, String lastName, LocalDate dateOfBirth, String email, String phone,
              String address, String city, String postalCode, boolean member, String memberNo,
              int membershipTypeId, String membershipType, LocalDate membershipExpiration,
              String linkedMembership) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.member = member;
        this.memberNo = memberNo;
        this.membershipTypeId = membershipTypeId;
        this.membershipType = membershipType;
        this.membershipExpiration = membershipExpiration;
        this.linkedMembership = linkedMembership;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public boolean isMember() {
        return member;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public int getMembershipTypeId() {
        return membershipTypeId;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public LocalDate getMembershipExpiration() {
        return membershipExpiration;
    }

    public String getLinkedMembership() {
        return linkedMembership;
    }
}
