/*
 * Reads a request carrying a list of characteristic values. Each entry has a correlation table id,
 * a quota, a node code, a derivation string, a start and end date, a value and a lock number. The
 * root registers one ListValores prototype and exposes the count and the n-th parsed instance
 * through the base index it stores. Unlike the other request classes here, it builds on
 * ExchangeStructure with StructureArrangerNudeImpl and keeps no session. The numeric getters unbox
 * their values and return primitives.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiInsertConfigCaracInRequest extends Request, IValidable
{

    public int getListValoresCount() throws InvalidRequest;

    public ListValores getListValores(int n) throws InvalidRequest;

    static class __CenBdiInsertConfigCaracIn__ extends ExchangeStructure
    {

        private int nInitialComplexDefinition;

        protected __CenBdiInsertConfigCaracIn__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // The super call takes bMandatory before bRepeatable. Both are false for the default
            // root, so the order makes no difference there.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinitions[]
                    =
                    {
                        new ListValores(),};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiInsertConfigCaracIn__()
        {
            this("CenBdiInsertConfigCaracIn", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getListValoresCount() throws InvalidRequest
        {
            int nCount = this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            return nCount;
        }

        public ListValores getListValores(int n) throws InvalidRequest
        {
            // The cast relies on every instance in this list having been created from the
            // ListValores prototype registered above.
            return (ListValores) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
        }
    }

    static class ListValores extends ExchangeStructure
    {

        private int nInitialSimpleDefinition;

        protected ListValores(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // This swaps the arguments in the same way as the root. The default constructor's
            // ("list_valores", false, true) therefore reaches super as ("list_valores", true,
            // false).
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[]
                    =
                    {
                        new ExchangeVariable_Long("id_tabla_correlacion", "Tipo de característica", true),
                new ExchangeVariable_Double("quota", "Campo quota de la tabla CENBDT_CORRELACION", true),
                new ExchangeVariable_String("nodo_monte", "Codigo del nodo_monte", true),
                new ExchangeVariable_String("derivazione", "Campo derivazione"),
                new ExchangeVariable_DateTime("fec_ini", "Fecha de Inicio", true),
                new ExchangeVariable_DateTime("fec_fin", "Fecha de Fin", true),
                new ExchangeVariable_Double("valor", "Valor de la característica", true),
                new ExchangeVariable_Long("optmistLock", "Valor del opmistLock"),};
            // The getters use these offsets: id_tabla_correlacion 0, quota 1, nodo_monte 2,
            // derivazione 3, fec_ini 4, fec_fin 5, valor 6, optmistLock 7. Each cast depends on
            // the variable type at its offset.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public ListValores()
        {
            this("list_valores", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public long getIdTablaCorrelacion() throws InvalidRequest
        {
            // The primitive getters pass true to readFieldValue and unbox the result. If the
            // returned object were null, longValue would throw NullPointerException rather than
            // InvalidRequest.
            return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).longValue();
        }

        public double getQuota() throws InvalidRequest
        {
            return ((Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true)).doubleValue();
        }

        public String getNodoMonte() throws InvalidRequest
        {
            // The string and date getters pass false and return the object as read, so they can
            // return null.
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }

        public String getDerivazione() throws InvalidRequest
        {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }

        public Date getFecIni() throws InvalidRequest
        {
            // Dates are returned as read, with no time zone conversion, unlike Apunte.getFecha in
            // the insert-entries request.
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }

        public Date getFecFin() throws InvalidRequest
        {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
        }

        public double getValor() throws InvalidRequest
        {
            return ((Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], true)).doubleValue();
        }

        public long getOptmistLock() throws InvalidRequest
        {
            // optmistLock is the one field in this class defined without the third constructor
            // argument, yet it is still unboxed here like the other primitive getters.
            return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], true)).longValue();
        }
    }

}
