/*
 * Defines the result of a PAI alarm reply. An outer CenMamReportPAIAlarm structure holds one
 * CenMamData child, and that child carries twelve Long readings, three each for NOX, SO2, PST and
 * CO. Each class declares its children in its constructor and keeps the index returned by the
 * append call. It then addresses each child as that index plus a fixed offset. A caller fills a
 * CenMamData through its setters, then passes it to setCenMamData. The outer class also keeps a
 * static Session that all its instances share.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenMamReportPAIAlarmResult extends Result, IValidable {

    public static class __CenMamReportPAIAlarm__ extends ExchangeStructure3 {

		/**
		 * Static, so one Session is shared by every instance of this class, and writeSession
		 * replaces it for all of them at once. The anonymous subclass overrides initialValue to
		 * return a plain new Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
        
		/**
		 * Index returned by appendComplexDefinitions for the children declared below.
		 * setCenMamData adds offset 0 to it, so the offset must match the child's position in the
		 * constructor's array.
		 */
		private int nInitialComplexDefinition;

        protected __CenMamReportPAIAlarm__(String strName,
                                          boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure complexDefinition[] = {
                new CenMamData()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        /**
         * Public constructor: a structure named CenMamReportPAIAlarm, flagged neither repeatable
         * nor mandatory. The arranger is installed only here; the protected constructor does not
         * install one itself.
         */
        public __CenMamReportPAIAlarm__() {
            this("CenMamReportPAIAlarm", false, false);

            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
        	SESSION = session;
        }

        Session readSession() {
        	return(SESSION);
        }

        /**
         * Stores the argument as the only instance of child slot 0, then calls
         * updateComplexStructure on the same definition; the update runs after the write.
         */
        public void setCenMamData(CenMamData myCenMamData)
                throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myCenMamData);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    /**
     * Contract method through which an implementation receives the filled CenMamData. It throws
     * InvalidResult like the nested class's setter of the same name.
     */
    void setCenMamData(CenMamData CenMamData)
            throws InvalidResult ;
            
    public static class CenMamData extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected CenMamData(String strName,
                          boolean bRepeatable,
                          boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The order of this array fixes the setter offsets. NOX_VALUE1 to 3 are offsets 0 to
            // 2, SO2 is 3 to 5, PST is 6 to 8 and CO is 9 to 11; for example, setPSTVALUE2 writes
            // nInitialSimpleDefinition + 7. Inserting or reordering entries would shift every
            // setter after that point.
            ExchangeVariable simpleDefinition[] = {
                new ExchangeVariable_Long("NOX_VALUE1",""),
                new ExchangeVariable_Long("NOX_VALUE2",""),
                new ExchangeVariable_Long("NOX_VALUE3",""),
                new ExchangeVariable_Long("SO2_VALUE1",""),
                new ExchangeVariable_Long("SO2_VALUE2",""),
                new ExchangeVariable_Long("SO2_VALUE3",""),
                new ExchangeVariable_Long("PST_VALUE1",""),
                new ExchangeVariable_Long("PST_VALUE2",""),
                new ExchangeVariable_Long("PST_VALUE3",""),
                new ExchangeVariable_Long("CO_VALUE1",""),
                new ExchangeVariable_Long("CO_VALUE2",""),
                new ExchangeVariable_Long("CO_VALUE3","")
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
        }

        public CenMamData() {
            this("CenMamData", false, false);

            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * All twelve setters take the same two steps. writeFieldValueObj stores the Long at the
         * setter's offset, then updateSimpleStructure is called on that same variable. The Long is
         * passed on as an object, never unboxed.
         */
        public void setNOXVALUE1(Long myNOXVALUE1)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myNOXVALUE1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setNOXVALUE2(Long myNOXVALUE2)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNOXVALUE2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setNOXVALUE3(Long myNOXVALUE3)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myNOXVALUE3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setSO2VALUE1(Long mySO2VALUE1)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], mySO2VALUE1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public void setSO2VALUE2(Long mySO2VALUE2)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], mySO2VALUE2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public void setSO2VALUE3(Long mySO2VALUE3)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], mySO2VALUE3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public void setPSTVALUE1(Long myPSTVALUE1)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myPSTVALUE1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

        public void setPSTVALUE2(Long myPSTVALUE2)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myPSTVALUE2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }

        public void setPSTVALUE3(Long myPSTVALUE3)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myPSTVALUE3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }

        public void setCOVALUE1(Long myCOVALUE1)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCOVALUE1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }

        public void setCOVALUE2(Long myCOVALUE2)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCOVALUE2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
        }

        public void setCOVALUE3(Long myCOVALUE3)
                throws InvalidResult {

            // Last offset, 11; a variable appended to the array would take offset 12.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCOVALUE3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
        }
    }
    
}
