package com.cydenex.ocen.man.maint_exec.servlets.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SRMboSetType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SRMboSetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SR" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRMboSetType", propOrder = {
    "sr"
})
public class SRMboSetType {

    // Unlike the key set, the schema allows zero SR entries here, so an empty list is valid
    // output.
    @XmlElement(name = "SR")
    protected List<SRObjectType> sr;

    /**
     * Gets the value of the sr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SRObjectType }
     * 
     * 
     */
    public List<SRObjectType> getSR() {
        // The list is created on first call, so callers never get null. Changes to the returned
        // list are changes to this object, and there is no setter.
        if (sr == null) {
            sr = new ArrayList<SRObjectType>();
        }
        return this.sr;
    }

}
