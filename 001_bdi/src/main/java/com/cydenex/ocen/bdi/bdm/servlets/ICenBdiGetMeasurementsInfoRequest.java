/*
 * Declares the request contract for a measurement query, together with the exchange structures
 * that decode its payload. The root structure holds one Md_Select_Md node. That node carries
 * twenty filter variables and an Options node, which in turn holds Filter and Result sub-nodes.
 * Each structure registers its children in its constructor and keeps the base index that the
 * registration returned. Its getters then read a child at that base plus a fixed offset and cast
 * the result. Every exists method calls the matching getter and turns both a null result and an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

/**
 * Request view of the measurement query; the nested root structure below offers methods with the
 * same names and signatures, reading them from its decoded children.
 */
public interface ICenBdiGetMeasurementsInfoRequest extends Request,IValidable  
{
  MdSelectMd getMdSelectMd()
    throws InvalidRequest;

  boolean existsMdSelectMd();

  //Eventos
  static public class __CenBdiGetMeasurementsInfo__ extends ExchangeStructure3
  {
    /**
     * The field is static, so one Session is shared by every instance of this class, and
     * writeSession replaces it for all of them at once. The anonymous subclass only overrides
     * initialValue to hand back a plain new Session.
     */
    static Session SESSION = new Session()        
    {        
      @Override
      protected Session initialValue()
      {
        return new Session();
      }
    };           
    /**
     * Index returned by appendComplexDefinitions for the first structure appended here;
     * getMdSelectMd adds offset 0 to it.
     */
    private int nInitialComplexDefinition;     

    protected __CenBdiGetMeasurementsInfo__(String strName,boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);

      // The order of this array fixes the offsets the getters use; MdSelectMd is the first entry,
      // hence offset 0.
      ExchangeStructure structures_[] = {	   
        new MdSelectMd()
      };

      this.nInitialComplexDefinition = this.appendComplexDefinitions(structures_);
    }

    public __CenBdiGetMeasurementsInfo__()
    {
      // Not repeatable and not mandatory, by the parameter order of the protected constructor; the
      // arranger is installed only after that constructor has appended the child definition.
      this("CenBdiGetMeasurementsInfo",false,false); 
      final __CenBdiGetMeasurementsInfo__ This = this;
      this.writeArranger(new StructureArrangerNudeImpl2(This));        
    }         

    /**
     * Package-private; it assigns the static field, so the new Session is what readSession returns
     * from every instance afterwards.
     */
    void writeSession(Session pSession)
    {
      SESSION = pSession;
    }

    Session readSession()
    {
      return SESSION;
    }

    /**
     * Looks up the complex definition at the stored index, takes its first instance (index 0) and
     * casts it; an InvalidRequest from the lookup propagates to the caller.
     */
    public MdSelectMd getMdSelectMd()
      throws InvalidRequest
    {
      return (MdSelectMd)this.readFinalStructureForRead(
        this.nInitialComplexDefinition+0).readInstance(0);
    }

    /**
     * Returns false both when the getter yields null and when it throws InvalidRequest, so a
     * caller of this method cannot tell a missing node from an invalid one.
     */
    public boolean existsMdSelectMd()
    {
      try
      {
        return (this.getMdSelectMd() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }         
  }      
  //Structure Md_Select_Md
  static public class MdSelectMd extends ExchangeStructure3
  {           
    /**
     * Child of Md_Select_Md grouping two sub-nodes, Filter at offset 0 and Result at offset 1,
     * each declaring a single Long variable.
     */
    static public class Options extends ExchangeStructure3
    {
      /**
       * Sub-node named Filter with one Long variable, VirtualTreeId, at position 0 of its simple
       * definitions.
       */
      static public class Filter extends ExchangeStructure3
      {
        /**
         * Base index returned by appendSimpleDefinitions; getVirtualTreeId reads simpleDefinitions
         * at this base plus 0.
         */
        private int nInitialSimpleDefinition;
        
        protected Filter(String strName,boolean bRepeatable, boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory); 
          
          ExchangeVariable vars_[] = {
            new ExchangeVariable_Long("VirtualTreeId", "Id del arbol virtual. Si existe este nodo y su valor " +
              "no es 0, el recorrido jerarquico se hara sobre el arbol virtual."),              
          };

          this.nInitialSimpleDefinition = this.appendSimpleDefinitions(vars_);        
        } 
                      
        public Filter()
        {
          this("Filter",false,false);
          final Filter This = this;
          
          this.writeArranger(new StructureArrangerNudeImpl2(This));

        }

        /**
         * Casts whatever readFieldValue yields to Long, null included, and lets InvalidRequest
         * propagate; existsVirtualTreeId folds both cases into false.
         */
        public Long getVirtualTreeId()
            throws InvalidRequest
        {
          return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false); 
        }

        public boolean existsVirtualTreeId()
        {
          try
          {
            return (this.getVirtualTreeId() != null);
          }
          catch(InvalidRequest e)
          {
            return false;
          }
        } 
      }
      
      /**
       * Sub-node named Result with one Long variable, ReturnPtoAdqInfo, read at position 0 the
       * same way as in Filter.
       */
      static public class Result extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected Result(String strName,boolean bRepeatable, boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory); 
          
          ExchangeVariable vars_[] = {
            new ExchangeVariable_Long("ReturnPtoAdqInfo", "1/0 para devolver o no varias infos sobre el pto de adquisicion"),
          };

          this.nInitialSimpleDefinition = this.appendSimpleDefinitions(vars_);        
        } 
                      
        public Result()
        {
          this("Result",false,false);
          final Result This = this;
          
          this.writeArranger(new StructureArrangerNudeImpl2(This));

        }

        public Long getReturnPtoAdqInfo()
            throws InvalidRequest
        {
          return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false); 
        }

        public boolean existsReturnPtoAdqInfo()
        {
          try
          {
            return (this.getReturnPtoAdqInfo() != null);
          }
          catch(InvalidRequest e)
          {
            return false;
          }
        }         
      }
      
      private int nInitialComplexDefinition;
              
      protected Options(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);          

        // Filter is appended before Result, which is why getFilter uses offset 0 and getResult
        // offset 1; reordering this array would shift the offsets the getters rely on.
        ExchangeStructure structures_[] = {
          new Filter(),
          new Result()          
        };
        
        this.nInitialComplexDefinition = this.appendComplexDefinitions(structures_);                  
      }

      public Options()
      {
        this("Options",false,false);

        final Options This = this;

        this.writeArranger(new StructureArrangerNudeImpl2(This));

      }      

      /**
       * Returns instance 0 of the first complex child cast to Filter; an InvalidRequest raised
       * during the lookup reaches the caller.
       */
      public Filter getFilter()         
          throws InvalidRequest
      {                        
        //Obtenemos el valor que se ha enviado desde el cliente
        return (Filter)this.readFinalStructureForRead(
          this.nInitialComplexDefinition+0).readInstance(0);        
      }

      public boolean existsFilter()
      {
        try
        {
          return (this.getFilter() != null);
        }
        catch(InvalidRequest e)
        {
          return false;
        }
      }     
      
      /**
       * Same lookup as getFilter but at offset 1, the second structure appended in the
       * constructor.
       */
      public Result getResult()         
          throws InvalidRequest
      {                        
        //Obtenemos el valor que se ha enviado desde el cliente
        return (Result)this.readFinalStructureForRead(
          this.nInitialComplexDefinition+1).readInstance(0);        
      }

      public boolean existsResult()
      {
        try
        {
          return (this.getResult() != null);
        }
        catch(InvalidRequest e)
        {
          return false;
        }
      }
    }

    /**
     * Simple variables and complex structures are appended to separate lists, so each kind keeps
     * its own base index, and the offsets in the getters count within each list independently.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    protected MdSelectMd(String strName,boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      
      // Twenty variables, whose positions 0 to 19 are the offsets the getters add to
      // nInitialSimpleDefinition. For example, Md_Position_Childs is the fifth entry, so
      // getMdPositionChilds reads base+4. Only Md_Group_Id, at position 1, is a Long; all the
      // others are Strings, matching the getters' casts.
      ExchangeVariable vars_[] = {
        new ExchangeVariable_String("Md_Measure_Type", "Tipo de medida por el que filtrar"),
        new ExchangeVariable_Long("Md_Group_Id", "Grupo de medida por el que filtrar"),        
        new ExchangeVariable_String("Md_Position_Type", "Tipo de ubicación por el que filtrar"),
        new ExchangeVariable_String("Md_Position", "Ubicación por la que filtrar"),        
        new ExchangeVariable_String("Md_Position_Childs", "Contiene 'S' si hay que filtrar por " +
            "ubicaciones hijas de la dada, 'N' en caso contrario"),
        new ExchangeVariable_String("Md_Parameter_Type", "Tipo de Parámetro por el que filtrar"),
        new ExchangeVariable_String("Md_Parameter", "por el que filtrar"),
        new ExchangeVariable_String("Md_Type_Origin", "Tipo de Origen de la medida por el que filtrar"),
        new ExchangeVariable_String("Md_Origin", "Origen de la medida por el que filtrar"),
        new ExchangeVariable_String("Md_Unit", "Unidad de la medida por la que filtrar"),
        new ExchangeVariable_String("Md_Periodicity", "Periodicidad de la medida por la que filtrar"),
        new ExchangeVariable_String("Md_Value_Type", "Tipo de Valor por el que filtrar"),
        new ExchangeVariable_String("Md_Updateable_Flag", "Flag de Protegido por el que filtrar"),
        new ExchangeVariable_String("Md_Protected_Flag", "Flag de Protegido por el que filtrar"),
        new ExchangeVariable_String("Md_Measure_Device", "Equipo de Medida por el que filtrar"),
        new ExchangeVariable_String("Md_Measurement_Flag", "Flag de Tiene Mediciones por el que filtrar"),
        new ExchangeVariable_String("Md_Calendar_Flag", "Flag que indica si se contempla el cambio de hora en el calendario"),
        new ExchangeVariable_String("Md_Almacena_Valor_Flag", ""),
        new ExchangeVariable_String("Md_Almacena_Maxmin_Flag", ""),
        new ExchangeVariable_String("Md_Description", "Descripcion")
      };

      this.nInitialSimpleDefinition = this.appendSimpleDefinitions(vars_);

      // Options is appended after the simple variables as the only complex child, so getOptions
      // uses offset 0 of nInitialComplexDefinition.
      ExchangeStructure structures_[] = {
        new Options()
      };

      this.nInitialComplexDefinition = this.appendComplexDefinitions(structures_);         
    }  
    
    public MdSelectMd()
    {
      // Unlike the root and Options, this node is built with bMandatory set to true, while
      // bRepeatable stays false.
      this("Md_Select_Md",false,true);

      final MdSelectMd This = this;

      this.writeArranger(new StructureArrangerNudeImpl2(This));

    }    
        
    /**
     * Reads instance 0 of the Options definition; existsOptions relies on this to report false
     * when the lookup fails.
     */
    public Options getOptions()         
        throws InvalidRequest
    {                        
      //Obtenemos el valor que se ha enviado desde el cliente
      return (Options)this.readFinalStructureForRead(
        this.nInitialComplexDefinition+0).readInstance(0);        
    }

    public boolean existsOptions()
    {
      try
      {
        return (this.getOptions() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }    
    
    /**
     * Each getter from here on reads one fixed position and casts it. The cast type must match the
     * ExchangeVariable kind declared at that position in the constructor, or the cast fails at
     * runtime.
     */
    public String getMdMeasureType()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false); 
    }

    public boolean existsMdMeasureType()
    {
      try
      {
        return (this.getMdMeasureType() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    /**
     * Position 1 holds the only Long variable of this node, hence the Long cast instead of String.
     */
    public Long getMdGroupId()         
        throws InvalidRequest
    {                        
      return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false); 
    }

    public boolean existsMdGroupId()
    {
      try
      {
        return (this.getMdGroupId() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdPositionType()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false); 
    }

    public boolean existsMdPositionType()
    {
      try
      {
        return (this.getMdPositionType() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdPosition()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false); 
    }

    public boolean existsMdPosition()
    {
      try
      {
        return (this.getMdPosition() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    /**
     * Position 4 is returned as the raw String, with no check that it holds one of the two letters
     * named in its declaration.
     */
    public String getMdPositionChilds()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false); 
    }

    public boolean existsMdPositionChilds()
    {
      try
      {
        return (this.getMdPositionChilds() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdParameterType()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false); 
    }

    public boolean existsMdParameterType()
    {
      try
      {
        return (this.getMdParameterType() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdParameter()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false); 
    }

    public boolean existsMdParameter()
    {
      try
      {
        return (this.getMdParameter() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdTypeOrigin()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false); 
    }

    public boolean existsMdTypeOrigin()
    {
      try
      {
        return (this.getMdTypeOrigin() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdOrigin()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false); 
    }

    public boolean existsMdOrigin()
    {
      try
      {
        return (this.getMdOrigin() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdUnit()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false); 
    }

    public boolean existsMdUnit()
    {
      try
      {
        return (this.getMdUnit() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    /**
     * Position 10; like the other String getters, it performs no trimming or conversion, so the
     * value arrives exactly as readFieldValue produced it.
     */
    public String getMdPeriodicity()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10],false); 
    }

    public boolean existsMdPeriodicity()
    {
      try
      {
        return (this.getMdPeriodicity() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdValueType()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11],false); 
    }

    public boolean existsMdValueType()
    {
      try
      {
        return (this.getMdValueType() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdUpdateableFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12],false); 
    }

    public boolean existsMdUpdateableFlag()
    {
      try
      {
        return (this.getMdUpdateableFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
        
    /**
     * Position 13; its declaration shares the same description text as position 12, but the two
     * are separate variables read at different offsets.
     */
    public String getMdProtectedFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+13],false); 
    }

    public boolean existsMdProtectedFlag()
    {
      try
      {
        return (this.getMdProtectedFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdMeasureDevice()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+14],false); 
    }

    public boolean existsMdMeasureDevice()
    {
      try
      {
        return (this.getMdMeasureDevice() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }
    
    public String getMdMeasurementFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+15],false); 
    }

    public boolean existsMdMeasurementFlag()
    {
      try
      {
        return (this.getMdMeasurementFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }  
    
    public String getMdCalendarFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+16],false); 
    }

    public boolean existsMdCalendarFlag()
    {
      try
      {
        return (this.getMdCalendarFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }    
    
    /**
     * Positions 17 and 18 were declared with empty descriptions, but they are read the same way as
     * the others.
     */
    public String getMdAlmacenaValorFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+17],false); 
    }

    public boolean existsMdAlmacenaValorFlag()
    {
      try
      {
        return (this.getMdAlmacenaValorFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }     
    
    public String getMdAlmacenaMaxminFlag()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+18],false); 
    }

    public boolean existsMdAlmacenaMaxminFlag()
    {
      try
      {
        return (this.getMdAlmacenaMaxminFlag() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }      
    
    /**
     * Position 19 is the last entry of the array. Appending a new variable after it shifts no
     * existing offset, while inserting one earlier would move every getter that follows.
     */
    public String getMdDescription()         
        throws InvalidRequest
    {                        
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+19],false); 
    }

    public boolean existsMdDescription()
    {
      try
      {
        return (this.getMdDescription() != null);
      }
      catch(InvalidRequest e)
      {
        return false;
      }
    }       
  }
}
