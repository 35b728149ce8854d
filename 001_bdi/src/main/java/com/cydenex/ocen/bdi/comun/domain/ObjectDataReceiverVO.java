package com.cydenex.ocen.bdi.comun.domain;

import java.util.List;

/**
 * Plain data holder for one receiver of a send. Setters store values as given, with no validation
 * or copying.
 */
public class ObjectDataReceiverVO {

    /**
     * This is the only boxed identifier, so it can be null. The other ids below are primitive long
     * and read 0 when never set, which cannot be told apart from a real 0.
     */
    private Long idSendService;
    private String receiver;
    private long idRelationship;
    private long idRequestCustomer;
    private long idPaymentForm;
    /**
     * Contact fields and free texts are null until set.
     */
    private String email;
    private String phoneNumber;
    private String sendType;
    private String reference;
    private long idAddress;
    private String address;
    private String customerFullName;
    /**
     * idLanguage and indContact are primitive, so they read 0 until set.
     */
    private long idLanguage;
    private long indContact;

    /**
     * Null until set; it holds the caller's list, not a copy.
     */
    private List<XmlArgument> xmlArgumentsList;
    
    /**
     * Name and value pair for one XML argument. Because it is static, it is created without an
     * enclosing ObjectDataReceiverVO, and both fields stay null until set.
     */
    public static class XmlArgument {
        private String argumentName;
        private String argumentValue;
        
        /**
         * @return the argumentName
         */
        public String getArgumentName() {
            return argumentName;
        }
        
        /**
         * @param argumentName the argumentName to set
         */
        public void setArgumentName(String argumentName) {
            this.argumentName = argumentName;
        }
        
        /**
         * @return the argumentValue
         */
        public String getArgumentValue() {
            return argumentValue;
        }
        
        /**
         * @param argumentValue the argumentValue to set
         */
        public void setArgumentValue(String argumentValue) {
            this.argumentValue = argumentValue;
        }
    }

    /**
     * @return the idSendService
     */
    public Long getIdSendService() {
        return idSendService;
    }

    /**
     * @param idSendService the idSendService to set
     */
    public void setIdSendService(Long idSendService) {
        this.idSendService = idSendService;
    }

    /**
     * @return the receiver
     */
    public String getReceiver() {
        return receiver;
    }

    /**
     * @param receiver the receiver to set
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * @return the idRelationship
     */
    public long getIdRelationship() {
        return idRelationship;
    }

    /**
     * @param idRelationship the idRelationship to set
     */
    public void setIdRelationship(long idRelationship) {
        this.idRelationship = idRelationship;
    }

    /**
     * @return the idRequestCustomer
     */
    public long getIdRequestCustomer() {
        return idRequestCustomer;
    }

    /**
     * @param idRequestCustomer the idRequestCustomer to set
     */
    public void setIdRequestCustomer(long idRequestCustomer) {
        this.idRequestCustomer = idRequestCustomer;
    }

    /**
     * @return the idPaymentForm
     */
    public long getIdPaymentForm() {
        return idPaymentForm;
    }

    /**
     * @param idPaymentForm the idPaymentForm to set
     */
    public void setIdPaymentForm(long idPaymentForm) {
        this.idPaymentForm = idPaymentForm;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @return the sendType
     */
    public String getSendType() {
        return sendType;
    }

    /**
     * @param sendType the sendType to set
     */
    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference the reference to set
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @return the idAddress
     */
    public long getIdAddress() {
        return idAddress;
    }

    /**
     * @param idAddress the idAddress to set
     */
    public void setIdAddress(long idAddress) {
        this.idAddress = idAddress;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the customerFullName
     */
    public String getCustomerFullName() {
        return customerFullName;
    }

    /**
     * @param customerFullName the customerFullName to set
     */
    public void setCustomerFullName(String customerFullName) {
        this.customerFullName = customerFullName;
    }

    /**
     * @return the idLanguage
     */
    public long getIdLanguage() {
        return idLanguage;
    }

    /**
     * @param idLanguage the idLanguage to set
     */
    public void setIdLanguage(long idLanguage) {
        this.idLanguage = idLanguage;
    }

    /**
     * @return the indContact
     */
    public long getIndContact() {
        return indContact;
    }

    /**
     * @param indContact the indContact to set
     */
    public void setIndContact(long indContact) {
        this.indContact = indContact;
    }

    /**
     * @return the xmlArgumentsList
     */
    public List<XmlArgument> getXmlArgumentsList() {
        // Returns the stored list itself, or null when none was set, so callers must check before
        // iterating. Changes made to the returned list alter this object.
        return xmlArgumentsList;
    }

    /**
     * @param xmlArgumentsList the xmlArgumentsList to set
     */
    public void setXmlArgumentsList(List<XmlArgument> xmlArgumentsList) {
        this.xmlArgumentsList = xmlArgumentsList;
    }

}
