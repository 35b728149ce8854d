/*
 * Describes the availability filter request as a tree of exchange structures. The root structure
 * holds three simple fields (an initial date, an end date and a grouping code) and one
 * ListElements block. ListElements holds any number of repeatable info entries, each with a code,
 * a description and a measure code. Every accessor reads its value by an offset from the start
 * index its constructor recorded when appending definitions, so each getter depends on the order
 * of its constructor's arrays.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Signature for ICenBdiIgFilterDisponibilidadRequest interface.
 * No methods for change are available.
 */
public interface ICenBdiIgFilterDisponibilidadRequest extends Request, IValidable {
  public ListElements getListElements() throws InvalidRequest;
  public java.util.Date getIniDate() throws InvalidRequest;
  public java.util.Date getEndDate() throws InvalidRequest;
  public Long getGranulidad() throws InvalidRequest;
  public static class __CenBdiIgFilterDisponibilidad__ extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Calling this(...) runs the protected constructor first, so the definitions already exist
     * when the arranger is attached. The flags passed make the root neither repeatable nor
     * mandatory, going by the parameter names.
     */
    public __CenBdiIgFilterDisponibilidad__() {
      this("CenBdiIgFilterDisponibilidad", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     * A subclass calling this constructor gets the same definitions under its own name and flags,
     * but not the arranger, because only the public constructor calls writeArranger.
     */
    protected __CenBdiIgFilterDisponibilidad__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_DateTime("iniDate", "Fecha inicial de consulta", true),
        new ExchangeVariable_DateTime("endDate", "Fecha final de consulta", true),
        new ExchangeVariable_Long("granulidad", "Tipo de agrupación", true),
      };
      // appendSimpleDefinitions returns the index where these three fields begin. The getters add
      // 0, 1 and 2 to it, so the array order iniDate, endDate, granulidad must keep matching those
      // offsets.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new ListElements(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public ListElements getListElements() throws InvalidRequest {
      // Reads instance 0 of the complex slot recorded at nInitialComplexDefinition, which holds
      // the single ListElements block.
      return (ListElements) (ListElements) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);    }
    public java.util.Date getIniDate() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);    }
    public java.util.Date getEndDate() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);    }
    public Long getGranulidad() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);    }
  }
  public static class ListElements extends ExchangeStructure2 {
    private int nInitialComplexDefinition;
    public ListElements() {
      this("ListElements", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected ListElements(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Info(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     * Returns the number of info entries read. Valid indexes for getInfo run from 0 to this count
     * minus one, so a count of 2 allows indexes 0 and 1.
     */
    public int getInfoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Info getInfo(int index) throws InvalidRequest {
      return (Info) (Info) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }
    public static class Info extends ExchangeStructure2 {
      private int nInitialSimpleDefinition;
      public Info() {
        // Unlike its parents, info is built repeatable, which is why ListElements exposes a count
        // and an indexed getter rather than a single instance.
        this("info", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      protected Info(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("codigo", "Codigo do Elemento", true),
          new ExchangeVariable_String("descricao", "Descricao do Elemento", true),
          new ExchangeVariable_Long("measure", "Codigo da Medida", true),
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Long getCodigo() throws InvalidRequest {
        // Offsets 0, 1 and 2 follow the order codigo, descricao, measure in the constructor's
        // array.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);      }
      public String getDescricao() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);      }
      public Long getMeasure() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);      }
    }
  }
}
