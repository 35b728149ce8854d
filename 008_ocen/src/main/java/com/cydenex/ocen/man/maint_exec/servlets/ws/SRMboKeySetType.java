package com.cydenex.ocen.man.maint_exec.servlets.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SRMboKeySetType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SRMboKeySetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SR" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRMboKeySetType", propOrder = {
    "sr"
})
public class SRMboKeySetType {

    // The schema expects at least one SR. An empty list writes no SR element.
    @XmlElement(name = "SR")
    protected List<SRKeyType> sr;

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
     * {@link SRKeyType }
     * 
     * 
     */
    public List<SRKeyType> getSR() {
        // The list is created on first call, so callers never see null. It is the live field and
        // there is no setter, so fill it with getSR().add(...).
        if (sr == null) {
            sr = new ArrayList<SRKeyType>();
        }
        return this.sr;
    }

}
