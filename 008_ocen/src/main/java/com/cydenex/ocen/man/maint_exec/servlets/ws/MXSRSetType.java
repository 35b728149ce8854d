package com.cydenex.ocen.man.maint_exec.servlets.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MXSRSetType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MXSRSetType">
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
@XmlType(name = "MXSRSetType", propOrder = {
    "sr"
})
public class MXSRSetType {

    // The schema requires at least one SR here. An empty list writes no SR element at all.
    @XmlElement(name = "SR")
    protected List<MXSRSRType> sr;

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
     * {@link MXSRSRType }
     * 
     * 
     */
    public List<MXSRSRType> getSR() {
        // The list is created on first access, so callers never get null. The returned list is the
        // live field, so additions land in this object; there is no setter.
        if (sr == null) {
            sr = new ArrayList<MXSRSRType>();
        }
        return this.sr;
    }

}
