/*
 * Serializable request bean for a voucher-creation web service call, holding one header object and
 * an array of item objects. Callers fill it through the constructors or setters. The static Apache
 * Axis type description maps the two fields to XML elements, and the static factories pass that
 * description to Axis bean serializers and deserializers. equals and hashCode both use
 * per-instance flags, so a reference cycle back to the same object ends the call instead of
 * recursing without end.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.io.Serializable;

public class ZTrfcWsVoucherCreation  implements Serializable {
    private ZwsWoiVoucherCreationCab head;

    private ZwsWoiVoucherCreationPos[] itItems;

    /**
     * Left public and empty so a bean deserializer can create an instance and then fill it through
     * the setters.
     */
    public ZTrfcWsVoucherCreation() {
    }

    public ZTrfcWsVoucherCreation(
           ZwsWoiVoucherCreationCab head,
           ZwsWoiVoucherCreationPos[] itItems) {
           this.head = head;
           this.itItems = itItems;
    }


    /**
     * Gets the head value for this ZTrfcWsVoucherCreation.
     * 
     * @return head
     */
    public ZwsWoiVoucherCreationCab getHead() {
        return head;
    }


    /**
     * Sets the head value for this ZTrfcWsVoucherCreation.
     * 
     * @param head
     */
    public void setHead(ZwsWoiVoucherCreationCab head) {
        this.head = head;
    }


    /**
     * Gets the itItems value for this ZTrfcWsVoucherCreation.
     * 
     * @return itItems
     */
    public ZwsWoiVoucherCreationPos[] getItItems() {
        return itItems;
    }


    /**
     * Sets the itItems value for this ZTrfcWsVoucherCreation.
     * 
     * @param itItems
     */
    public void setItItems(ZwsWoiVoucherCreationPos[] itItems) {
        // The caller's array is stored, not copied, so later changes to its elements show through
        // this bean and through its hash code.
        this.itItems = itItems;
    }

    /**
     * Holds the object being compared while equals runs. A nested call during that time returns
     * true only for that same object, which stops endless recursion through cyclic references.
     */
    private java.lang.Object __equalsCalc = null;
    @Override
	public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ZTrfcWsVoucherCreation)) return false;
        ZTrfcWsVoucherCreation other = (ZTrfcWsVoucherCreation) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null, or when head.equals and the element-by-element
        // Arrays.equals agree. The flag is cleared afterwards so the next call compares again.
        _equals = true && 
            ((this.head==null && other.getHead()==null) || 
             (this.head!=null &&
              this.head.equals(other.getHead()))) &&
            ((this.itItems==null && other.getItItems()==null) || 
             (this.itItems!=null &&
              java.util.Arrays.equals(this.itItems, other.getItItems())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a nested call during that time returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    @Override
	public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is a sum that starts at 1. For a head hashing to 10 and items hashing to 3,
        // null and 4, the result is 1 + 10 + 3 + 4 = 18. Null items add nothing, and item order
        // does not change the sum.
        int _hashCode = 1;
        if (getHead() != null) {
            _hashCode += getHead().hashCode();
        }
        if (getItItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZTrfcWsVoucherCreation.class, true);

    static {
        // Registers this bean's XML type in the namespace shown, then adds one element description
        // per field. Neither field is nillable, and the items array is written as repeated item
        // elements inside ItItems.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:sap-com:document:sap:soap:functions:mc-style", "ZTrfcWsVoucherCreation"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("head");
        elemField.setXmlName(new javax.xml.namespace.QName("", "Head"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:sap-com:document:sap:soap:functions:mc-style", "ZwsWoiVoucherCreationCab"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("itItems");
        elemField.setXmlName(new javax.xml.namespace.QName("", "ItItems"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:sap-com:document:sap:soap:functions:mc-style", "ZwsWoiVoucherCreationPos"));
        elemField.setNillable(false);
        elemField.setItemQName(new javax.xml.namespace.QName("", "item"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. Each call builds a new bean serializer over the shared static type
        // description, and getDeserializer does the same for reading.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
