/*
 * Defines the request contract for deleting a report and the exchange structures that parse it.
 * The root holds one ReportHeader sub-element, whose single Long field carries Report_Code. A
 * handler calls getReportHeader on the root, which reads the first instance of that sub-element,
 * and then calls getReportCode on the result.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiDeleteReportRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido del cliente el sub_elemento
    * <b>ReportHeader</b>.<br><br>
    * 
    * @return T[ : Contiene el codigo del informe].
    * @throws InvalidRequest
    */
    public ReportHeader getReportHeader() throws InvalidRequest;
    static public class __CenBdiDeleteReport__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiDeleteReport__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteReportRequest.ReportHeader()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiDeleteReport__()
        {
        this("CenBdiDeleteReport",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public ReportHeader getReportHeader() throws InvalidRequest
        {
            // Reads occurrence 0 only; the cast relies on offset 0 from the base holding the
            // ReportHeader appended in the constructor.
            return (ReportHeader)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    static public class ReportHeader extends isf.servlets.ExchangeStructure
    {
        private int nInitialField;
        protected ReportHeader(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeVariable[] fields = {/*0*/new isf.servlets.ExchangeVariable_Long("Report_Code","Contiene el c\u00f3digo del informe.",true)};
            this.nInitialField = appendFields(fields);
        }

        public ReportHeader()
        {
        // By this constructor's parameter names, it passes true as repeatable and false as
        // mandatory, and these reach the superclass in swapped order.
        this("ReportHeader",true,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public long getReportCode() throws InvalidRequest
        {
            // readFieldValue is called with true and its result is unboxed at once, so the getter
            // yields a primitive long rather than a Long.
            return ((Long)readFieldValue(fields[nInitialField + 0],true)).longValue();
        }

    }

}
