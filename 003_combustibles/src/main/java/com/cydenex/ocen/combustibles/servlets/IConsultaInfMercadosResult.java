package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Lista de valores que conforman el resultado de la consulta
 * 
 */
public interface IConsultaInfMercadosResult extends Result, IValidable
{

  public void setFilas (Filas Filas) throws InvalidResult;

  public static class __ConsultaInfMercados__ extends ExchangeStructure
  {

    /**
     * Index where this class's complex definitions start, as returned by appendComplexDefinitions.
     * Setters add it so they reach the right slot even when definitions were appended earlier.
     */
    private int nInitialComplexDefinition;

    /**
     * Constructor.  Se crea la definición de estructura con los parámetros dados.  Al invocar a esta método, la clase
     * referenciará a una definición de estructura estática.
     * 
     */
    protected __ConsultaInfMercados__ (String strName, boolean bRepeatable, boolean bMandatory)
    {
      // The argument order differs: super receives (name, mandatory, repeatable), while this
      // constructor takes (name, repeatable, mandatory).
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions =
								{
                    new Filas()
								};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor por defecto.  Se crea la definición de estructura con los parámetros por defecto.  Al invocar a esta
     * clase, la clase referenciará a una definición de estructura estática y a un <code>StructureArranger</code>.
     * 
     */
    public __ConsultaInfMercados__ ()
    {
      this("consultaInfMercados", false, false);
      // Only the default constructor attaches an arranger. The protected one leaves that to the
      // caller.
      writeArranger(new StructureArrangerNudeImpl (this));
    }

    public void setFilas (Filas Filas) throws InvalidResult
    {
      // The value is stored first, then updateComplexStructure is called on the same definition.
      // Every setter in this file keeps that pairing.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Filas);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }


  public static class Filas extends ExchangeStructure
  {

    private int nInitialComplexDefinition;

    /**
     * Constructor.  Se crea la definición de estructura con los parámetros dados.  Al invocar a esta método, la clase
     * referenciará a una definición de estructura estática.
     * 
     */
    protected Filas (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions =
								{
                    new Row()
								};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor por defecto.  Se crea la definición de estructura con los parámetros por defecto.  Al invocar a esta
     * clase, la clase referenciará a una definición de estructura estática y a un
     * <code>StructureArranger</code>.
     * 
     */
    public Filas ()
    {
      // Element name "Filas", which by this constructor's parameter names is repeatable and not
      // mandatory.
      this("Filas", true, false);
      writeArranger(new StructureArrangerNudeImpl (this));
    }

    /**
     * Each call adds one more Row under Filas.
     */
    public void addRow (Row Row) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes the Row at position nId, then refreshes the structure the same way addRow does.
     */
    public void removeRow (int nId) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nId);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public static class Row extends ExchangeStructure
    {

      /**
       * Offset of the first simple definition appended here. Setter indices are this offset plus
       * the position in the array.
       */
      private int nInitialSimpleDefinition;

      /**
       * Constructor.  Se crea la definición de estructura con los parámetros dados.  Al invocar a esta método, la
       * clase referenciará a una definición de estructura estática.
       * 
       */
      protected Row (String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        // Array order fixes the setter offsets: N_CONC_MERC_VALORES 0, N_CONCEPTO 1, FEC_CONCEPTO
        // 2, VALOR 3, COD_CARACTER_INFO 4, OPTIMIST_LOCK 5, comentario 6. Reordering the array
        // means updating every setter.
        ExchangeVariable[] simpleDefinitions =
								{
                    new ExchangeVariable_Long("N_CONC_MERC_VALORES", "Identificador del registro que contiene el valor"),
                    new ExchangeVariable_Long("N_CONCEPTO", "Identificador del concepto", true),
                    new ExchangeVariable_Date("FEC_CONCEPTO", "Fecha del concepto YYYYMMDD", true),
                    new ExchangeVariable_Double("VALOR", "Valor del concepto", true),
                    new ExchangeVariable_String("COD_CARACTER_INFO", "Caracter de la informacion, consolidada o no", true),
                    new ExchangeVariable_Long("OPTIMIST_LOCK", "bloqueo", true),
                    new ExchangeVariable_String("comentario", "comentario parametrizado mediante la constante CENCMB_PARAM_FUNC_COMB")
								};
        nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Constructor por defecto.  Se crea la definición de estructura con los parámetros por defecto.  Al invocar a
       * esta clase, la clase referenciará a una definición de estructura estática y a un
       * <code>StructureArranger</code>.
       * 
       */
      public Row ()
      {
        // Element name "Row", which by the parameter names is mandatory and not repeatable.
        this("Row", false, true);
        writeArranger(new StructureArrangerNudeImpl (this));
      }

      public void setNCONCMERCVALORES (Long N_CONC_MERC_VALORES) throws InvalidResult
      {
        // For example, setVALOR writes index nInitialSimpleDefinition + 3. If appending started at
        // 0, that is simpleDefinitions[3].
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], N_CONC_MERC_VALORES);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setNCONCEPTO (Long N_CONCEPTO) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], N_CONCEPTO);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setFECCONCEPTO (Date FEC_CONCEPTO) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], FEC_CONCEPTO);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public void setVALOR (Double VALOR) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], VALOR);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public void setCODCARACTERINFO (String COD_CARACTER_INFO) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], COD_CARACTER_INFO);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public void setOPTIMISTLOCK (Long OPTIMIST_LOCK) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], OPTIMIST_LOCK);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

      public void setComentario (String comentario) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], comentario);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }

    }

  }

}
