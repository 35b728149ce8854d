/*
 * Describes the request for inserting or updating a period association and the periods attached to
 * it. The root CenBdiAssocPeriodsInsertUpdate holds one Global, which holds a Detail
 * (id_associate, description, optimist_lock) and a PeriodList. Each dataPeriod entry in PeriodList
 * carries an action code, the association-period id, order, filter-period id, format and
 * optimist_lock. A handler walks root, Global, then Detail and PeriodList, and loops over
 * dataPeriod from 0 to getDataPeriodCount minus one. Every getter locates its variable or child at
 * a start index saved in the constructor plus a fixed offset. Every exists method turns null or
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.Session;

@SuppressWarnings("all")
public interface ICenBdiAssocPeriodsInsertUpdateRequest
  extends isf.servlets.Request, isf.servlets.IValidable
{
  com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateRequest.Global getGlobal()		// Global
    throws InvalidRequest;
  boolean existsGlobal();
  public static class __CenBdiAssocPeriodsInsertUpdate__ extends isf.servlets.ExchangeStructure3 
  {
    /**
     * Start index of the root's children in complexDefinitions; offset 0 is its one Global.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session value is shared by every instance of this class; the anonymous
     * subclass overrides initialValue to return a new Session.
     */
    static	Session	SESSION	= new Session() {
      	protected	 Session	initialValue()	{
      		return new Session();
      	}
      		};
    protected __CenBdiAssocPeriodsInsertUpdate__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateRequest.Global(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public __CenBdiAssocPeriodsInsertUpdate__()
    {
      this("CenBdiAssocPeriodsInsertUpdate", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    /**
     * Replaces the static field, so the session written through any instance is the one every
     * instance later returns from readSession.
     */
    void	writeSession(Session	session){
      SESSION	=	session;
    }
    Session	readSession()	{
      return	SESSION;
    }
    public Global getGlobal()		// Global
      throws InvalidRequest 
    {
      // Only instance 0 is read; a second Global in the request is not reached through this
      // getter.
      return (Global)(Global)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(0);
    }
    public boolean existsGlobal()
    {
      try
      {
        return getGlobal() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
  }
  public static class Global extends isf.servlets.ExchangeStructure3 
  {
    /**
     * Start index of Global's children: offset 0 is Detail and offset 1 is PeriodList, following
     * the array order below.
     */
    private int nInitialComplexDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new Detail(),
       		new PeriodList(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public Global()
    {
      this("global", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    public Detail getDetail()		// detail
      throws InvalidRequest 
    {
      // Returns the first Detail instance read; getPeriodList uses offset 1 in the same way.
      return (Detail)(Detail)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(0);
    }
    public boolean existsDetail()
    {
      // False both when Detail comes back null and when reading it throws InvalidRequest.
      try
      {
        return getDetail() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
    public PeriodList getPeriodList()		// periodList
      throws InvalidRequest 
    {
      return (PeriodList)(PeriodList)readFinalStructureForRead(	this.nInitialComplexDefinition + 1).readInstance(0);
    }
    public boolean existsPeriodList()
    {
      try
      {
        return getPeriodList() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
    public static class Detail extends isf.servlets.ExchangeStructure3 
    {
      /**
       * Start index of Detail's three variables: id_associate at 0, description at 1 and
       * optimist_lock at 2. Changing the array order means changing these offsets.
       */
      private int nInitialSimpleDefinition;
      protected Detail(String strFieldName, boolean repeatable, boolean mandatory)
      {
        super(strFieldName, repeatable, mandatory);
         isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
               new isf.servlets.ExchangeVariable_Long("id_associate", "Identificador de la asociación.", true),
               	new isf.servlets.ExchangeVariable_String("description", "Descripción de la asociación.", true),
               	new isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK")	};
        this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
      } 
      public Detail()
      {
        this("detail", false, false);
        super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
      } 
      public Long getIdAssociate()		// id_associate
        throws InvalidRequest 
      {
        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdAssociate()
      {
        try
        {
          return getIdAssociate() != null;
        }
        catch (InvalidRequest e)
        {
          return false;
        }
      }
      public String getDescription()		// description
        throws InvalidRequest 
      {
        // Offset 1 is description, the second entry in the constructor's array, read as a String.
        return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
      }
      public boolean existsDescription()
      {
        try
        {
          return getDescription() != null;
        }
        catch (InvalidRequest e)
        {
          return false;
        }
      }
      public Long getOptimistLock()		// OPTIMIST LOCK
        throws InvalidRequest 
      {
        // Offset 2 is optimist_lock, the last of the three entries.
        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
      }
      public boolean existsOptimistLock()
      {
        try
        {
          return getOptimistLock() != null;
        }
        catch (InvalidRequest e)
        {
          return false;
        }
      }
    }
    public static class PeriodList extends isf.servlets.ExchangeStructure3 
    {
      /**
       * Start index of PeriodList's single child definition, dataPeriod, at offset 0.
       */
      private int nInitialComplexDefinition;
      protected PeriodList(String strFieldName, boolean repeatable, boolean mandatory)
      {
        super(strFieldName, repeatable, mandatory);
         isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
               new DataPeriod(),
         };
        this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
      } 
      public PeriodList()
      {
        this("periodList", false, false);
        super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
      } 
      /**
       * Returns how many dataPeriod instances were read. Valid indexes for getDataPeriod run from
       * 0 to this count minus one, so a list of three entries is read with indexes 0, 1 and 2.
       */
      public int getDataPeriodCount()	// dataPeriod
        throws InvalidRequest 
      {
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      public DataPeriod getDataPeriod(int nInstance)		// dataPeriod
        throws InvalidRequest 
      {
        // Reads the dataPeriod instance at position nInstance from the child definition at offset
        // 0.
        return (DataPeriod)(DataPeriod)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(nInstance);
      }
      /**
       * True only when at least one dataPeriod was read; an empty list, or an InvalidRequest
       * thrown by the count, gives false.
       */
      public boolean existsDataPeriod()
      {
        try
        {
          return getDataPeriodCount() > 0;
        }
        catch (InvalidRequest e)
        {
          return false;
        }
      }
      public static class DataPeriod extends isf.servlets.ExchangeStructure3 
      {
        /**
         * Start index of DataPeriod's six variables; offsets 0 to 5 are accion, id_assoc_period,
         * order, id_filter_period, format and optimist_lock, in that order.
         */
        private int nInitialSimpleDefinition;
        protected DataPeriod(String strFieldName, boolean repeatable, boolean mandatory)
        {
          super(strFieldName, repeatable, mandatory);
           isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
                 new isf.servlets.ExchangeVariable_Long("accion", "1 - ALTA, 2 - MODIF y 3 BAJA", true),
                 	new isf.servlets.ExchangeVariable_Long("id_assoc_period", "Identificador de la asociación con un periodo", true),
                 	new isf.servlets.ExchangeVariable_Long("order", "Orden", true),
                 	new isf.servlets.ExchangeVariable_Long("id_filter_period", "Identificador del periodo"),
                 	new isf.servlets.ExchangeVariable_String("format", "Formato", true),
                 	new isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK")	};
          this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
        } 
        public DataPeriod()
        {
          // Passes true for both the repeatable and the mandatory parameter, the only structure in
          // this request to do so; PeriodList reads these entries by index through getDataPeriod.
          this("dataPeriod", true, true);
          super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
        } 
        public Long getAccion()		// accion
          throws InvalidRequest 
        {
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
        public boolean existsAccion()
        {
          try
          {
            return getAccion() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
        public Long getIdAssocPeriod()		// id_assoc_period
          throws InvalidRequest 
        {
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }
        public boolean existsIdAssocPeriod()
        {
          try
          {
            return getIdAssocPeriod() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
        public Long getOrder()		// order
          throws InvalidRequest 
        {
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }
        public boolean existsOrder()
        {
          try
          {
            return getOrder() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
        public Long getIdFilterPeriod()		// id_filter_period
          throws InvalidRequest 
        {
          // Offset 3 is id_filter_period; existsIdFilterPeriod reports false when this returns
          // null.
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }
        public boolean existsIdFilterPeriod()
        {
          try
          {
            return getIdFilterPeriod() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
        public String getFormat()		// format
          throws InvalidRequest 
        {
          // Offset 4 is format, the only String among the six variables.
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }
        public boolean existsFormat()
        {
          try
          {
            return getFormat() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
        public Long getOptimistLock()		// OPTIMIST LOCK
          throws InvalidRequest 
        {
          // Offset 5 is optimist_lock, the last entry of the array.
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
        }
        public boolean existsOptimistLock()
        {
          try
          {
            return getOptimistLock() != null;
          }
          catch (InvalidRequest e)
          {
            return false;
          }
        }
      }
    }
  }
}
