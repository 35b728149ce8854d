package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * SADCEN: declaración de servlet para obtener los datos de la celda de carga de los grupos
 */
public interface ICalculateDatasCCExtendedRequest extends Request, IValidable
{

    /**
     * One date field, used both as request input and, through setFecha and toResult, as output.
     */
    static class __CalculateDatasCC__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected __CalculateDatasCC__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The only field, so getFecha and setFecha both use offset 0.
            ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Date("fecha",
                    "Fecha de consulta") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CalculateDatasCC__()
        {
            // The element name is calculateDatasCC, not the interface name, so documents must use
            // that tag.
            this("calculateDatasCC", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Date getFecha() throws InvalidRequest
        {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                    false);
        }

        /**
         * Lets a handler write the date back into the same structure before conversion with
         * toResult.
         */
        public void setFecha(Date value) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            // Follows the write so the structure reflects the new value.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

    /**
     * Fecha de consulta
     */
    public Date getFecha() throws InvalidRequest;

    /**
     * Fecha de consulta
     */
    public void setFecha(Date value) throws InvalidResult;

    /* *************** Container Methods ******************** */

    /**
     * Convert the non-request object an instance of the corresponding Result.
     * Usually, it is named with the same Class name and instance name, but ending
     * with "Result" (or "_Result", if the JAVA specification does not allow the
     * previous name).
     * 
     * @return The Result.
     * @throws InvalidResult
     *             Upon any parsing exception (when translating to a {@link Result}
     *             instance is not expected)
     */
    public Result toResult() throws InvalidResult;

}
