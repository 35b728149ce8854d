/**
 * Puts every JAXB-mapped element of this package in the declared namespace and qualifies local
 * elements, while attributes stay unqualified.
 */
@XmlSchema(namespace = "http://www.ibm.com/maximo", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
