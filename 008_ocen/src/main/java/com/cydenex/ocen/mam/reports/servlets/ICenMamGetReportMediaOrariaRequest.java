/*
 * Reads the request for the CenMamGetReportMediaOraria call, nested as root, Global, then one
 * CenMamData. CenMamData holds four typed fields: a report date, a central id, a group id and a
 * Long id_sec_inventario. Each constructor registers its definitions and keeps the base index.
 * Each getter reads instance 0 of its only child or a field at a fixed offset, so a caller walks
 * getGlobal, then getCenMamData, then the field getters.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenMamGetReportMediaOrariaRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;

    static class __CenMamGetReportMediaOraria__
      extends ExchangeStructure
    {
      protected __CenMamGetReportMediaOraria__(String strName, boolean bRepeatable, boolean bMandatory)
      {
        // Mandatory reaches the superclass before repeatable, the reverse of how this constructor
        // receives them.
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] axComplexDefinitions = { new Global() };
        this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
      }

      public __CenMamGetReportMediaOraria__()
      {
        this("CenMamGetReportMediaOraria", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Global getGlobal()
        throws InvalidRequest
      {
        // Reads instance 0 of the only complex slot registered in the constructor.
        return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      private int nInitialComplexDefinition;
    }

    static class Global extends ExchangeStructure
    {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] axComplexDefinitions = { new CenMamData() };
          this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
        }

        public Global()
        {
          this("Global", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public CenMamData getCenMamData()
          throws InvalidRequest
        {
          // Returns the first CenMamData instance; it is never a list here.
          return (CenMamData)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        private int nInitialComplexDefinition;

         public static class CenMamData extends ExchangeStructure
	    {
	        protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory)
	        {
	        	super(strName, bMandatory, bRepeatable);
	        	
	            // Getters read offsets 0 to 3 in this exact order, so the array order of date,
	            // central id, group id and id_sec_inventario must not change.
	            ExchangeVariable[] axSimpleDefinitions = { 
                    new ExchangeVariable_Date("report_date", "MEASUREMENTS DATE", true),
			        new ExchangeVariable_String("central_id", "CENTRAL ID", true),
	                new ExchangeVariable_String("group_id", "GROUP ID", true),
	                new ExchangeVariable_Long("id_sec_inventario", "ID SEC INVENTARIO", true)
	                };
	            this.nInitialSimpleDefinition = appendSimpleDefinitions(axSimpleDefinitions);
	        }
	        
	        public CenMamData()
	        {
	          	// The structure is named CenMam_data, with an underscore and a lower-case d,
	          	// unlike the class name.
	          	this("CenMam_data", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }

	        public Date getReportDate()
		    	throws InvalidRequest
			{
	            // Offset 0 is report_date, an ExchangeVariable_Date, so the value is cast to
	            // java.util.Date.
	            return (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
			}
			
	        public String getCentralId()
	        	throws InvalidRequest
	    	{
	    		return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
	    	}
	        public String getGroupId()
	        	throws InvalidRequest
	    	{
	    		return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
	    	}
	        public Long getIdSecInventario()
	        	throws InvalidRequest
	    	{
	    		// Offset 3 is the last entry, id_sec_inventario, a Long variable, so the cast is
	    		// to Long.
	    		return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
	    	}
	        
	        private int nInitialSimpleDefinition;
	    }

    }
}
