package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.ArrayList;

/**
 * A mail recipient with its bills. Every setter except setModified raises the modified flag, and
 * only setModified clears it.
 */
public class RecipientMulticonceptBillsMail{

	/**Atributos para el recipientMail*/
	private String recipient;
	private String name;
	private ArrayList bills;
	private boolean modified;

	/**
	 * Both constructors leave modified false and name null.
	 */
	public RecipientMulticonceptBillsMail() {		
		this.recipient = "";    
		this.bills = new ArrayList();
	}
	
	public RecipientMulticonceptBillsMail(String recipient, ArrayList bills) {		
		this.recipient = recipient;    
		// The list is stored as given, not copied. Changes made through it, or through getBills,
		// do not raise modified.
		this.bills = bills;    
	}

    /**
     * @param bills new bills
     */
	public void setBills(ArrayList bills) {
		this.bills = bills;
		this.modified=true;
	}
    /**
     * @param recipient new recipient
     */
	public void setRecipient(String recipient) {
		this.recipient = recipient;
		this.modified=true;
	}
	
    /**
     * @param modified new modified
     */
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
    /**
     * @return devuelve el atributo bills
     */
	public ArrayList getBills() {
		return bills;
	}

    /**
     * @return devuelve el atributo recipient
     */
	public String getRecipient() {
		return recipient;
	}

    /**
     * @return devuelve el atributo name
     */
	public String getName() {
		return name;
	}

    /**
     * @param name new name
     */
	public void setName(String name) {
		this.name = name;
		this.modified=true;
	}
	
    /**
     * @return devuelve el atributo modified
     */
	public boolean isModified() {
		return modified;
	}

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }	
}
