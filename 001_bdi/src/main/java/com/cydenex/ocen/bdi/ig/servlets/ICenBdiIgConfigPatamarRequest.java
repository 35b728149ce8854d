/*
 * Describes a request tree and gives read access to it: a single Global holds an InsertUpdate list
 * and a Delete list, each made of patamar entries. InsertUpdate entries carry eight fields
 * (id_patamar, optimist_lock, a date range, two hour strings, tipo_dia and valor_patamar), while
 * Delete entries carry only id_patamar and optimist_lock. Constructors append their child
 * templates and remember the start index, and each getter reads the slot at base index plus a
 * fixed offset, casting to the type declared at that position. Callers walk from getGlobal down
 * through the list getters, using getPatamarCount to bound getPatamar.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Declares only the entry point; the inner __CenBdiIgConfigPatamar__ structure supplies a
 * getGlobal with the same signature.
 */
public interface ICenBdiIgConfigPatamarRequest extends Request,isf.servlets.IValidable {
  public Global getGlobal() 
	throws isf.servlets.InvalidRequest;

    
    class __CenBdiIgConfigPatamar__ extends ExchangeStructure {

    	private int nInitialComplexDefinition;

			protected __CenBdiIgConfigPatamar__(String strName, boolean bRepeatable, boolean bMandatory) {
				  super(strName,bMandatory,bRepeatable);

				  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
				      { new Global() };
				  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
			}

    	public __CenBdiIgConfigPatamar__()
    	{
      	this("CenBdiIgConfigPatamar", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));

    	}

		    public Global getGlobal() 
		    	throws isf.servlets.InvalidRequest
		    {
		     // Returns only instance 0 of the Global slot; further Global instances are never read
		     // through this method.
		     return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		    }
	}

	/**
	 * Implicitly public and static as a member of the interface; holds InsertUpdate at complex
	 * offset 0 and Delete at offset 1.
	 */
	class Global extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // The order of this array fixes the offsets in getInsertUpdate (+0) and
 					  // getDelete (+1); for example, if appendComplexDefinitions returned 2,
 					  // Delete would be read from complex definition 3.
 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new InsertUpdate(), new Delete() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public Global()
    	{
				this("Global", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

		    public InsertUpdate getInsertUpdate() 
		    	throws isf.servlets.InvalidRequest
		    {
		     return (InsertUpdate)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		    }

		    public Delete getDelete() 
		    	throws isf.servlets.InvalidRequest
		    {
		     return (Delete)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		    }

    /**
     * List wrapper whose single slot holds any number of InsertUpdate.Patamar entries.
     */
    public static class InsertUpdate extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected InsertUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // Inside this class the simple name Patamar resolves to
 					  // InsertUpdate.Patamar, so the template carries all eight fields.
 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new Patamar() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public InsertUpdate()
    	{
				this("InsertUpdate", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

			/**
			 * Bounds getPatamar: a count of 3 means the valid indexes are 0, 1 and 2.
			 */
			public int getPatamarCount()
			  throws isf.servlets.InvalidRequest
			{
			    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			public Patamar getPatamar(int i)
			  throws isf.servlets.InvalidRequest
			{
        // The index is passed to readInstance without any range check here.
        return (Patamar)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
			}




			/**
			 * One row of the insert/update list; its eight simple fields are read at offsets 0 to
			 * 7.
			 */
			public static class Patamar extends ExchangeStructure{

			    private int nInitialSimpleDefinition;


					protected Patamar(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // Each getter below hard-codes its variable's position in this array and
 					  // casts to the matching Java type (Long for ExchangeVariable_Long, Date for
 					  // ExchangeVariable_DateTime, String for ExchangeVariable_String), so
 					  // inserting or reordering entries shifts every later getter.
 					  ExchangeVariable[] arrExchangeVariableTemplate=
					      new ExchangeVariable[]{

					          new ExchangeVariable_Long( "id_patamar", "Identificador de la tabla", true),
					          new ExchangeVariable_Long( "optimist_lock", "Control cambios", true),
					          new ExchangeVariable_DateTime( "iniDate", "Fecha inicial de consulta", true),
					          new ExchangeVariable_DateTime( "endDate", "Fecha final de consulta", true),
					          new ExchangeVariable_String( "iniHour", "Hora inicial", true),
					          new ExchangeVariable_String( "endHour", "Hora inicial", true),
					          new ExchangeVariable_Long( "tipo_dia", "Tipo Día", true),
					          new ExchangeVariable_Long( "valor_patamar", "Valor Patamar", true)
					  };

 					  nInitialSimpleDefinition=
 					  appendSimpleDefinitions(arrExchangeVariableTemplate);
				}

    	public Patamar()
    	{
				// Passes true as the last flag, which sets these list elements apart from the
				// container structures built with false, false.
				this("patamar", false, true);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}


    	public java.lang.Long getIdPatamar() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    	}

    	public java.lang.Long getOptimistLock() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    	}

    	public java.util.Date getIniDate() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.util.Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
    	}

    	public java.util.Date getEndDate() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.util.Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
    	}

    	public String getIniHour() 
    		throws isf.servlets.InvalidRequest
    	{
    	  // Hours come back as plain strings; no parsing or format check is done here.
    	  return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
    	}

    	public String getEndHour() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
    	}

    	public java.lang.Long getTipoDia() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
    	}

    	public java.lang.Long getValorPatamar() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false);
    	}



	}
	}

	/**
	 * Same slot layout and accessors as InsertUpdate, but its entries are Delete.Patamar.
	 */
	public static class Delete extends ExchangeStructure{

			    private int nInitialComplexDefinition;


					protected Delete(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  // Here Patamar resolves to Delete.Patamar, whose template has only
 					  // id_patamar and optimist_lock, so a delete entry exposes no dates, hours or
 					  // values.
 					  ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					      { new Patamar() };
 					  nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
				}

    	public Delete()
    	{
				this("Delete", false, false);
  				writeArranger(new StructureArrangerNudeImpl(this));

    	}

			public int getPatamarCount()
			  throws isf.servlets.InvalidRequest
			{
			    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			public Patamar getPatamar(int i)
			  throws isf.servlets.InvalidRequest
			{
        return (Patamar)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
			}




			/**
			 * Delete row with id_patamar at offset 0 and optimist_lock at offset 1; it uses the
			 * same structure name "patamar" as the insert/update row, but its type is distinct.
			 */
			public static class Patamar extends ExchangeStructure{

			    private int nInitialSimpleDefinition;


					protected Patamar(String strName, boolean bRepeatable, boolean bMandatory) {
 					  super(strName,bMandatory,bRepeatable);

 					  ExchangeVariable[] arrExchangeVariableTemplate=
					      new ExchangeVariable[]{

					          new ExchangeVariable_Long( "id_patamar", "Identificador de la tabla", true),
					               			  new ExchangeVariable_Long( "optimist_lock", "Control cambios", true)
 					  };

					  nInitialSimpleDefinition=
					  appendSimpleDefinitions(arrExchangeVariableTemplate);
				}

		    	public Patamar()
		    	{
						this("patamar", false, true);
		  				writeArranger(new StructureArrangerNudeImpl(this));

		    	}


    	public java.lang.Long getIdPatamar() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    	}

    	public java.lang.Long getOptimistLock() 
    		throws isf.servlets.InvalidRequest
    	{
    	  return (java.lang.Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
    	}



			}

	}
	}
}
