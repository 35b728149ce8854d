/*
 * Describes how a ManagementSampleDelivery request is read: a top-level structure holds five lists
 * (deliveries, quality results, samples, samples to delete, parameter values), and each list holds
 * repeatable entries made of typed scalar fields. Every structure registers its children in its
 * constructor and keeps the index the append call returns. Each getter reads a child or field at
 * that index plus a fixed offset, so the order of each definition array is the order the getters
 * depend on. Public no-argument constructors finish by attaching a StructureArrangerNudeImpl2,
 * getters throw InvalidRequest, and each exists method turns both a null result and an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
* Access to the data sent in a <i>ManagementSampleDelivery</i> request.
*/

public interface IManagementSampleDeliveryRequest extends Request,IValidable {

  /**
   * Each list accessor comes in a pair: the getter may throw InvalidRequest, while its exists
   * counterpart answers without throwing.
   */
  public DeliveryDataList getDeliveryDataList() throws InvalidRequest;
  public boolean existsDeliveryDataList();

  public QualityDataList getQualityDataList() throws InvalidRequest;
  public boolean existsQualityDataList();

  public SamplesDataList getSamplesDataList() throws InvalidRequest;
  public boolean existsSamplesDataList();

  public SamplesDeleteDataList getSamplesDeleteDataList() throws InvalidRequest;
  public boolean existsSamplesDeleteDataList();

  public ParamDataList getParamDataList() throws InvalidRequest;
  public boolean existsParamDataList();

  /**
   * Top-level structure whose public methods carry the same names and signatures as the
   * interface's accessors. Each one reads the single instance, index 0, of one child list. Nested
   * classes in an interface are implicitly public and static, so the protected constructors here
   * remain reachable by subclasses.
   */
  static class __ManagementSampleDelivery__ extends ExchangeStructure3 {
    /**
     * Base index returned when the five list definitions were appended; getters add offsets 0 to 4
     * to it, following the order of lcomplex.
     */
    private int nInitialComplexDefinition;

    protected __ManagementSampleDelivery__(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      // Position in this array fixes each list's offset: DeliveryDataList +0, QualityDataList +1,
      // SamplesDataList +2, SamplesDeleteDataList +3, ParamDataList +4. Inserting or reordering an
      // entry requires the matching getter offsets to change with it.
      ExchangeStructure[] lcomplex={
		new DeliveryDataList(),
		new QualityDataList(),
		new SamplesDataList(),
		new SamplesDeleteDataList(),
		new ParamDataList(),
      };

      // Must be assigned before any getter runs, since every getter adds its offset to this value.
      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    /**
     * Passes false for both bRepeatable and bMandatory. The arranger is attached only here, after
     * the protected constructor has appended the definitions, so a subclass calling the protected
     * constructor directly gets no arranger from this class.
     */
    public __ManagementSampleDelivery__() {
      this("ManagementSampleDelivery",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Reads instance 0 of the child at offset 0. The list is declared non-repeatable, so only that
     * first instance is read; with a base of 3, for example, slot 3 is read.
     */
    public DeliveryDataList getDeliveryDataList() throws InvalidRequest {
      return (DeliveryDataList)(DeliveryDataList)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    /**
     * Gives false both when the list is absent (null) and when reading it throws InvalidRequest,
     * so this method cannot tell a missing list from an unreadable one.
     */
    public boolean existsDeliveryDataList() {
      try {
        return getDeliveryDataList()!=null;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * Same single-instance read as getDeliveryDataList, at offset 1.
     */
    public QualityDataList getQualityDataList() throws InvalidRequest {
      return (QualityDataList)(QualityDataList)
        readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
    }

    /**
     * False on null or on InvalidRequest, as for the delivery list.
     */
    public boolean existsQualityDataList() {
      try {
        return getQualityDataList()!=null;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * Offset 2, the third entry of lcomplex.
     */
    public SamplesDataList getSamplesDataList() throws InvalidRequest {
      return (SamplesDataList)(SamplesDataList)
        readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
    }

    public boolean existsSamplesDataList() {
      try {
        return getSamplesDataList()!=null;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * Offset 3; reads the list of samples named for deletion.
     */
    public SamplesDeleteDataList getSamplesDeleteDataList() throws InvalidRequest {
      return (SamplesDeleteDataList)(SamplesDeleteDataList)
        readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
    }

    public boolean existsSamplesDeleteDataList() {
      try {
        return getSamplesDeleteDataList()!=null;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * Offset 4, the last entry of lcomplex; adding a sixth list would take offset 5.
     */
    public ParamDataList getParamDataList() throws InvalidRequest {
      return (ParamDataList)(ParamDataList)
        readFinalStructureForRead(nInitialComplexDefinition+4).readInstance(0);
    }

    public boolean existsParamDataList() {
      try {
        return getParamDataList()!=null;
      } catch(InvalidRequest ri) {
        return false;
      }
    }
	
    }

  /**
   * Wrapper structure holding one repeatable child definition, DeliveryData. Callers iterate it
   * with getDeliveryDataCount and getDeliveryData(n).
   */
  static class DeliveryDataList extends ExchangeStructure3 {
    /**
     * Base index of the single child definition; every accessor below uses offset 0.
     */
    private int nInitialComplexDefinition;

    protected DeliveryDataList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      ExchangeStructure[] lcomplex={
		new DeliveryData(),
      };

      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    /**
     * Non-repeatable and non-mandatory, matching the single readInstance(0) made by the parent.
     */
    public DeliveryDataList() {
      this("deliveryDataList",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of DeliveryData entries present; loops run n from 0 to count-1 when calling
     * getDeliveryData.
     */
    public int getDeliveryDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    /**
     * No bound check on n is made here; callers keep n below getDeliveryDataCount().
     */
    public DeliveryData getDeliveryData(int n) throws InvalidRequest {
      return (DeliveryData)(DeliveryData)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * True only when at least one entry exists. A list present with zero entries gives false, and
     * so does an InvalidRequest thrown by the count.
     */
    public boolean existsDeliveryData() {
      try {
        return getDeliveryDataCount()>0;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * One delivery entry, built with bRepeatable true so several can appear in one list; its six
     * scalar fields are read by offset from nInitialSimpleDefinition.
     */
    public static class DeliveryData extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected DeliveryData(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        
        // Array order sets the offsets: nEntregas 0, codVersion 1, optimistLock 2, seleccionado 3,
        // action 4, actionQuality 5. The first four pass a third argument true; the last two omit
        // it.
        ExchangeVariable[] lsimple={
		new ExchangeVariable_Long("nEntregas","primary key in table CEMCMB_ENTREGAS",true),
		new ExchangeVariable_Long("codVersion","version of the delivery",true),
		new ExchangeVariable_Long("optimistLock","optimist lock of the delivery",true),
		new ExchangeVariable_String("seleccionado","quality option selected",true),
		new ExchangeVariable_String("action","if mode modify and equal 'M' the quality options have been modified"),
		new ExchangeVariable_String("actionQuality","if mode modify and equal 'M' the quality data values have been modified"),
	};
        
        // Each getter indexes simpleDefinitions at this base plus its offset, for example base + 2
        // for optimistLock.
        nInitialSimpleDefinition=appendSimpleDefinitions(lsimple);
      }

      public DeliveryData() {
        this("deliveryData",true,false);

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * The cast to Long has to match the ExchangeVariable_Long declared at offset 0; changing a
       * variable's type means changing the cast of its getter too.
       */
      public Long getNEntregas() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      /**
       * A null value and an InvalidRequest both give false.
       */
      public boolean existsNEntregas() {
        try {
          return getNEntregas()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 1, also declared as a Long.
       */
      public Long getCodVersion() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsCodVersion() {
        try {
          return getCodVersion()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 2; this optimistLock is a distinct field from the ones of the same name in the
       * other entry classes.
       */
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 3, read as a String.
       */
      public String getSeleccionado() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public boolean existsSeleccionado() {
        try {
          return getSeleccionado()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 4. The 'M' value named in the declaration is not checked anywhere here;
       * interpreting it is up to the caller.
       */
      public String getAction() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public boolean existsAction() {
        try {
          return getAction()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 5, the last field; a new field appended to lsimple would take offset 6.
       */
      public String getActionQuality() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public boolean existsActionQuality() {
        try {
          return getActionQuality()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
    }
    }

  /**
   * Wrapper structure holding one repeatable child definition, QualityData, read by count and
   * index.
   */
  static class QualityDataList extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected QualityDataList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      ExchangeStructure[] lcomplex={
		new QualityData(),
      };

      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    public QualityDataList() {
      this("qualityDataList",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of QualityData entries; the valid indexes are 0 to count-1.
     */
    public int getQualityDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    /**
     * n is passed through without a bound check.
     */
    public QualityData getQualityData(int n) throws InvalidRequest {
      return (QualityData)(QualityData)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * False for a list with no entries, not only for a missing one.
     */
    public boolean existsQualityData() {
      try {
        return getQualityDataCount()>0;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * One repeatable quality-result entry with six scalar fields: four Longs and two Doubles.
     */
    public static class QualityData extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected QualityData(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        
        // Offsets: nCalidadResultados 0, optimistLock 1, parametro 2, valorMax 3, unidad 4, factor
        // 5. Only parametro, unidad and factor pass the third argument true.
        ExchangeVariable[] lsimple={
		new ExchangeVariable_Long("nCalidadResultados","primary key in table CEMCMB_CALIDAD_RESULTADOS"),
		new ExchangeVariable_Long("optimistLock","optimist lock of the data row"),
		new ExchangeVariable_Long("parametro","quality parameter code",true), 
		new ExchangeVariable_Double("valorMax","quality parameter value"), 
		new ExchangeVariable_Long("unidad","quality parameter unit code",true), 
		new ExchangeVariable_Double("factor","correction factor of dry params",true),
	};
        
        nInitialSimpleDefinition=appendSimpleDefinitions(lsimple);
      }

      /**
       * Built with bRepeatable true, which is what lets the list hold several entries.
       */
      public QualityData() {
        this("qualityData",true,false);

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Offset 0, a Long.
       */
      public Long getNCalidadResultados() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsNCalidadResultados() {
        try {
          return getNCalidadResultados()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * parametro sits at offset 2 here but at 3 in ParamData, where nCalidadMuestras comes first;
       * the two classes share field names but not offsets.
       */
      public Long getParametro() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsParametro() {
        try {
          return getParametro()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Cast to Double because offset 3 is declared with ExchangeVariable_Double.
       */
      public Double getValorMax() throws InvalidRequest {
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
       }
      public boolean existsValorMax() {
        try {
          return getValorMax()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 4, a Long unit code.
       */
      public Long getUnidad() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public boolean existsUnidad() {
        try {
          return getUnidad()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 5, the second Double field.
       */
      public Double getFactor() throws InvalidRequest {
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
       }
      public boolean existsFactor() {
        try {
          return getFactor()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }

    }
    }

  /**
   * Wrapper structure holding one repeatable child definition, SamplesData.
   */
  static class SamplesDataList extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected SamplesDataList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      ExchangeStructure[] lcomplex={
		new SamplesData(),
      };

      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    public SamplesDataList() {
      this("samplesDataList",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of SamplesData entries, used to bound getSamplesData.
     */
    public int getSamplesDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public SamplesData getSamplesData(int n) throws InvalidRequest {
      return (SamplesData)(SamplesData)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * True only when at least one sample entry exists.
     */
    public boolean existsSamplesData() {
      try {
        return getSamplesDataCount()>0;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * One repeatable sample entry, the widest structure here with fourteen scalar fields.
     */
    public static class SamplesData extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected SamplesData(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        
        // Fourteen variables at offsets 0 to 13: the two Long keys first, cantPonder (Double) at
        // 2, string codes and types at 3 to 8, fechaAnalisis (Date) at 9, then ejecucionAnalisis
        // 10, estadoAnalisis 11, codLaboratorio (Long) 12 and action 13.
        ExchangeVariable[] lsimple={
		new ExchangeVariable_Long("nCalidadMuestras",""),
		new ExchangeVariable_Long("optimistLock","optimist lock of the data row"),
		new ExchangeVariable_Double("cantPonder","weight assigned to sample"),
		new ExchangeVariable_String("selected","check if sample is selected for calculate quality"),
		new ExchangeVariable_String("codMuestra","sample code"),
		new ExchangeVariable_String("codAnalisis","analysis code"),
		new ExchangeVariable_String("tipoMuestra","sample type",true),
		new ExchangeVariable_String("tipoAnalisis","analysis type",true),
		new ExchangeVariable_String("lugarMuestreo","sample place",true),
		new ExchangeVariable_Date("fechaAnalisis","analysis date",true),
		new ExchangeVariable_String("ejecucionAnalisis","analysis execution type",true),
		new ExchangeVariable_String("estadoAnalisis","analysis state",true),
		new ExchangeVariable_Long("codLaboratorio","Code of laboratory"),
		new ExchangeVariable_String("action","if mode modify and equal 'M' sample param values can have been modified, and must be actualized, else isn't necessary, if mode new and equal 'N' is a new sample else a new analysis"),
	};
        
        nInitialSimpleDefinition=appendSimpleDefinitions(lsimple);
      }

      public SamplesData() {
        this("samplesData",true,false);

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Offset 0; here the key is nCalidadMuestras, unlike QualityData whose offset 0 is
       * nCalidadResultados.
       */
      public Long getNCalidadMuestras() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsNCalidadMuestras() {
        try {
          return getNCalidadMuestras()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 2, cast to Double to match its ExchangeVariable_Double.
       */
      public Double getCantPonder() throws InvalidRequest {
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
       }
      public boolean existsCantPonder() {
        try {
          return getCantPonder()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 3, a String; no particular value of it is checked here.
       */
      public String getSelected() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public boolean existsSelected() {
        try {
          return getSelected()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getCodMuestra() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public boolean existsCodMuestra() {
        try {
          return getCodMuestra()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getCodAnalisis() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public boolean existsCodAnalisis() {
        try {
          return getCodAnalisis()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 6, the first of the fields declared with the third argument true.
       */
      public String getTipoMuestra() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
      }
      public boolean existsTipoMuestra() {
        try {
          return getTipoMuestra()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getTipoAnalisis() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
      }
      public boolean existsTipoAnalisis() {
        try {
          return getTipoAnalisis()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getLugarMuestreo() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
      }
      public boolean existsLugarMuestreo() {
        try {
          return getLugarMuestreo()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 9 is the only Date field, and this getter is the only use of the java.util.Date
       * import.
       */
      public Date getFechaAnalisis() throws InvalidRequest {
        return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
      }
      public boolean existsFechaAnalisis() {
        try {
          return getFechaAnalisis()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getEjecucionAnalisis() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
      }
      public boolean existsEjecucionAnalisis() {
        try {
          return getEjecucionAnalisis()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      public String getEstadoAnalisis() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
      }
      public boolean existsEstadoAnalisis() {
        try {
          return getEstadoAnalisis()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 12, read as a Long although it sits among String fields.
       */
      public Long getCodLaboratorio() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
      }
      public boolean existsCodLaboratorio() {
        try {
          return getCodLaboratorio()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 13, the last one. The mode-dependent meaning of this value is not checked in this
       * code; callers interpret it.
       */
      public String getAction() throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
      }
      public boolean existsAction() {
        try {
          return getAction()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }

    }
    }

  /**
   * Wrapper structure holding one repeatable child definition, SamplesDeleteData.
   */
  static class SamplesDeleteDataList extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected SamplesDeleteDataList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      ExchangeStructure[] lcomplex={
		new SamplesDeleteData(),
      };

      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    public SamplesDeleteDataList() {
      this("samplesDeleteDataList",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of samples listed for deletion.
     */
    public int getSamplesDeleteDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public SamplesDeleteData getSamplesDeleteData(int n) throws InvalidRequest {
      return (SamplesDeleteData)(SamplesDeleteData)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * An empty deletion list gives false, the same as a missing one.
     */
    public boolean existsSamplesDeleteData() {
      try {
        return getSamplesDeleteDataCount()>0;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * One repeatable entry with two Long fields: nCalidadMuestras at offset 0 and optimistLock at
     * offset 1.
     */
    public static class SamplesDeleteData extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected SamplesDeleteData(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        
        ExchangeVariable[] lsimple={
		new ExchangeVariable_Long("nCalidadMuestras","primary key in table CEMCMB_CALIDAD_MUESTRAS"),
		new ExchangeVariable_Long("optimistLock","optimist lock of the data row"),
	};
        
        nInitialSimpleDefinition=appendSimpleDefinitions(lsimple);
      }

      public SamplesDeleteData() {
        this("samplesDeleteData",true,false);

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Offset 0, the same position as nCalidadMuestras in SamplesData, though the two classes
       * keep separate definitions.
       */
      public Long getNCalidadMuestras() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsNCalidadMuestras() {
        try {
          return getNCalidadMuestras()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 1, the last field of this entry.
       */
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }

    }
    }

  /**
   * Wrapper structure holding one repeatable child definition, ParamData.
   */
  static class ParamDataList extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected ParamDataList(String strName,boolean bRepeatable,boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      
      ExchangeStructure[] lcomplex={
		new ParamData(),
      };

      nInitialComplexDefinition=appendComplexDefinitions(lcomplex);
    }
    
    public ParamDataList() {
      this("paramDataList",false,false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of ParamData entries, used to bound getParamData.
     */
    public int getParamDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public ParamData getParamData(int n) throws InvalidRequest {
      return (ParamData)(ParamData)
        readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

    /**
     * False unless at least one entry is present.
     */
    public boolean existsParamData() {
      try {
        return getParamDataCount()>0;
      } catch(InvalidRequest ri) {
        return false;
      }
    }

    /**
     * Seven fields: the six of QualityData preceded by nCalidadMuestras, so every shared field's
     * offset here is one higher than in QualityData.
     */
    public static class ParamData extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected ParamData(String strName,boolean bRepeatable,boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        
        // Offsets: nCalidadMuestras 0, nCalidadResultados 1, optimistLock 2, parametro 3, valorMax
        // 4, unidad 5, factor 6. nCalidadMuestras, parametro, unidad and factor pass the third
        // argument true.
        ExchangeVariable[] lsimple={
		new ExchangeVariable_Long("nCalidadMuestras","primary key in table CEMCMB_CALIDAD_MUESTRAS, where is stored the sample that contains this parameter values",true),
		new ExchangeVariable_Long("nCalidadResultados","primary key in table CEMCMB_CALIDAD_RESULTADOS"),
		new ExchangeVariable_Long("optimistLock","optimist lock of the data row, in table CEMCMB_CALIDAD_RESULTADOS"),
		new ExchangeVariable_Long("parametro","quality parameter code",true),
		new ExchangeVariable_Double("valorMax","quality parameter value"),
		new ExchangeVariable_Long("unidad","quality parameter unit code",true),
		new ExchangeVariable_Double("factor","correction factor of dry params",true),
	};
        
        nInitialSimpleDefinition=appendSimpleDefinitions(lsimple);
      }

      public ParamData() {
        this("paramData",true,false);

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Offset 0, the sample key that QualityData does not have.
       */
      public Long getNCalidadMuestras() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsNCalidadMuestras() {
        try {
          return getNCalidadMuestras()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 1 here against offset 0 in QualityData.
       */
      public Long getNCalidadResultados() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsNCalidadResultados() {
        try {
          return getNCalidadResultados()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 2, one above QualityData's optimistLock.
       */
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 3, one above QualityData's parametro.
       */
      public Long getParametro() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public boolean existsParametro() {
        try {
          return getParametro()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 4, cast to Double.
       */
      public Double getValorMax() throws InvalidRequest {
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
       }
      public boolean existsValorMax() {
        try {
          return getValorMax()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 5, a Long.
       */
      public Long getUnidad() throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public boolean existsUnidad() {
        try {
          return getUnidad()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }
      /**
       * Offset 6, the last field; cast to Double like valorMax.
       */
      public Double getFactor() throws InvalidRequest {
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
       }
      public boolean existsFactor() {
        try {
          return getFactor()!=null;
        } catch(InvalidRequest ri) {
          return false;
        }
      }

    }
    }

    }
