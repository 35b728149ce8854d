/*
 * Gives a typed view of a request with one inf_execute block that holds two Long years and a mail
 * string. The root structure registers that block as its single child and reads instance 0, and
 * the block reads each field at its append offset plus a fixed position. The year getters pass
 * true to readFieldValue and unbox to long, while the String getter passes false, so the year
 * exists methods check only that no InvalidRequest was thrown, not the value. The session is one
 * static field shared by every instance and thread.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManExecuteMtGfotRequest extends Request, IValidable {
    public InfExecute getInfExecute() throws InvalidRequest;
    public boolean existsInfExecute();



    class __CenManExecuteMtGfot__ extends ExchangeStructure3 {
        /**
         * Shared by all instances and threads; writeSession on any instance replaces it for all
         * the others.
         */
        static Session SESSION = new Session() {
            protected  Session initialValue () {
                return new Session();
            }
        };

        private int nInitialComplexDefinition;


        protected __CenManExecuteMtGfot__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure anComplexDefinitions[] = new ExchangeStructure[1];
            anComplexDefinitions[0] = new InfExecute();
            nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions);
        }

        public __CenManExecuteMtGfot__() {
            this("CenManExecuteMtGfot", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        void writeSession(Session oSess) {
            SESSION=oSess;
        }

        Session readSession() {
            return SESSION;
        }


        public InfExecute getInfExecute() throws InvalidRequest {
            ExchangeStructure3.BaseManagement oBase_Management = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (InfExecute)(InfExecute)oBase_Management.readInstance(0);
        }

        public boolean existsInfExecute() {
            boolean __bReturn_Value__;
            try{
                __bReturn_Value__ = getInfExecute() != null;
            }catch(InvalidRequest e){
                __bReturn_Value__ = false;
            }
            return __bReturn_Value__;
        }
    }





    class InfExecute extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;


        protected InfExecute(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Positions are year_ini +0, year_end +1 and mail +2, used unchanged by the getters
            // below.
            ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[3];
            aSimpleDefinitions[0] = new ExchangeVariable_Long("year_ini", "", true);
            aSimpleDefinitions[1] = new ExchangeVariable_Long("year_end", "", true);
            aSimpleDefinitions[2] = new ExchangeVariable_String("mail", "'", true);
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
        }


        public InfExecute() {
            this("inf_execute", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        public long getYearIni() throws InvalidRequest {
            // Returns a primitive long, so the value is unboxed after the cast; the second
            // readFieldValue argument is true here, while getMail passes false.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }

        /**
         * Reports true whenever getYearIni returns without InvalidRequest; with a primitive result
         * there is no null to test.
         */
        public boolean existsYearIni() {
            boolean __bReturn_Value__;
            try{
                getYearIni();
                __bReturn_Value__ = true;
            }catch(InvalidRequest e){
                __bReturn_Value__ = false;
            }
            return __bReturn_Value__;
        }

        public long getYearEnd() throws InvalidRequest {
            // Same read as getYearIni but at position +1; nothing here checks year_end against
            // year_ini, so an end year before the start year is returned as it is.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
        }

        public boolean existsYearEnd() {
            boolean __bReturn_Value__;
            try{
                getYearEnd();
                __bReturn_Value__ = true;
            }catch(InvalidRequest e){
                __bReturn_Value__ = false;
            }
            return __bReturn_Value__;
        }

        /**
         * Read with false and cast without unboxing, so a null mail is returned as null and
         * existsMail reports it as absent.
         */
        public String getMail() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsMail() {
            boolean __bReturn_Value__;
            try{
                __bReturn_Value__ = getMail() != null;
            }catch(InvalidRequest e){
                __bReturn_Value__ = false;
            }
            return __bReturn_Value__;
        }
    }


}
