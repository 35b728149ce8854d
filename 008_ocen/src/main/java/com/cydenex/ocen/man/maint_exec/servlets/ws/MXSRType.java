package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MXSRType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MXSRType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SR"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MXSRType", propOrder = {
    "sr"
})
public class MXSRType {

    // The schema expects exactly one SR. The setter accepts null, which leaves the element out
    // when marshalled.
    @XmlElement(name = "SR")
    protected MXSRSRType sr;

    /**
     * Gets the value of the sr property.
     * 
     * @return
     *     possible object is
     *     {@link MXSRSRType }
     *     
     */
    public MXSRSRType getSR() {
        return sr;
    }

    /**
     * Sets the value of the sr property.
     * 
     * @param value
     *     allowed object is
     *     {@link MXSRSRType }
     *     
     */
    public void setSR(MXSRSRType value) {
        this.sr = value;
    }

}
