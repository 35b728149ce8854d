/*
 * Request description for duplicating measurements. The root __CenBdiDuplicateMeasures__ nests a
 * single Measures structure, Measures nests a repeatable Row, and each Row holds twenty-six string
 * fields. Those fields are the code of the measurement to copy plus the values to use for the
 * copy. A caller reads getMeasures, loops over getRowCount and getRow(i), then calls the per-field
 * getters on each Row. Every field is plain text, so numeric limits and flags arrive as strings
 * and any conversion is left to the caller.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDuplicateMeasuresRequest extends Request, IValidable {

  class Measures extends ExchangeStructure {

      // Complex definitions
      private int nInitialComplexDefinition;

      protected Measures (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          // Row is the only complex definition here, so it lands at offset+0, which both
          // getRowCount and getRow read.
          ExchangeStructure[] complexDefinitions= {

             new Row()
 
          };
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public Measures() {
          // Named "Measures" with bRepeatable true and bMandatory false; the arranger is bound
          // once Row has been appended.
          this("Measures", true, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // Multiple ocurrences (Measure)

      public int getRowCount () throws InvalidRequest {
          // Number of Row occurrences; valid indexes for getRow run from 0 to this count minus
          // one.
          return readFinalStructureForRead(0+nInitialComplexDefinition).readInstanceCount();
      }

      public Row getRow (int nIndex) throws InvalidRequest {
          // nIndex goes straight to readInstance with no bounds check here.
          return (Row)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(nIndex);
      }

      // Measure

      static public class Row extends ExchangeStructure {

          // Fields
          private int nInitialField;

          /**
           * Unlike the other structures in this package, Row registers its entries through
           * appendFields into the inherited fields array. Its getters index that array, not
           * simpleDefinitions.
           */
          protected Row (String strName, boolean bRepeatable, boolean bMandatory) {
                  super (strName, bMandatory, bRepeatable);
                   // There are twenty-six entries in ascending name order. Only Md_Code passes the
                   // third argument true; every other entry uses the two-argument constructor.
                   // Inserting an entry shifts all later positions, and each getter from that
                   // point on would then read its neighbour.
                   ExchangeVariable[] fields= {

             new ExchangeVariable_String("Md_Calendar_Flag","New Calendar Flag for new measurement")
 ,new ExchangeVariable_String("Md_Cod_For_Act","New Formule for new measurement")
 ,new ExchangeVariable_String("Md_Cod_Tipo_Enum","New Enumerated type for new measurement")
 ,new ExchangeVariable_String("Md_Code","Code from original measurement to be duplicated", true)

   ,new ExchangeVariable_String("Md_Desc","New description for new measurement")
 ,new ExchangeVariable_String("Md_F_Index_Ant","New previous index Value Flag for new measurement")
 ,new ExchangeVariable_String("Md_F_Index_Post","New following index Value Flag for new measurement")
 ,new ExchangeVariable_String("Md_Measure_Device","New Measure Device for new measurement")
 ,new ExchangeVariable_String("Md_Measure_Type","New type for new measurement")
 ,new ExchangeVariable_String("Md_Measurement_Flag","New Measurement Readings Flag for new measurement")
 ,new ExchangeVariable_String("Md_Origin","New Origin for new measurement")
 ,new ExchangeVariable_String("Md_Parameter","New Parameter for new measurement")
 ,new ExchangeVariable_String("Md_Periodicity","New periodicity for new measurement")
 ,new ExchangeVariable_String("Md_Position","Allocation code for new measurement")
 ,new ExchangeVariable_String("Md_Position_Desc","Description of new Allocation for new measurement")
 ,new ExchangeVariable_String("Md_Position_Type","Type of Allocation for new measurement")
 ,new ExchangeVariable_String("Md_Protected_Flag","New Protected Measurement Flag for new measurement")
 ,new ExchangeVariable_String("Md_Stored_Maxmin_Flag","New Store Max/Min Value Flag for new measurement")
 ,new ExchangeVariable_String("Md_Stored_Value_Flag","New Store Value Flag for new measurement")
 ,new ExchangeVariable_String("Md_Unit_Code","New Unit Code for new measurement")
 ,new ExchangeVariable_String("Md_Updateable_Flag","New Updatable Measurement Flag for new measurement")
 ,new ExchangeVariable_String("Md_V_Max_Contador","New maximum counter value for new measurement")
 ,new ExchangeVariable_String("Md_V_Min_Contador","New minimum counter value for new measurement")
 ,new ExchangeVariable_String("Md_Valor_Max","New maximum value for new measurement")
 ,new ExchangeVariable_String("Md_Valor_Min","New minimum value for new measurement")
 ,new ExchangeVariable_String("Md_Value_Type","New value type for new measurement")
 
          };
                  // For an offset of 0, getMdCode reads fields[3] and getMdValueType reads
                  // fields[25], the last of the twenty-six.
                  nInitialField= appendFields(fields);
          } 

          public Row() {
                  // Row is built with both bRepeatable and bMandatory true, so one request can
                  // describe several duplications.
                  this("Row", true, true);
                  writeArranger(new StructureArrangerNudeImpl(this));
          }

          // (New Calendar Flag for new measurement)

          public String getMdCalendarFlag () throws InvalidRequest {
                  // Every Row getter passes false as the second argument of readFieldValue and
                  // casts the result to String without conversion.
                  return (String)readFieldValue(fields[0+nInitialField],false);
          }

          // (New Formule for new measurement)

          public String getMdCodForAct () throws InvalidRequest {
                  return (String)readFieldValue(fields[1+nInitialField],false);
          }

          // (New Enumerated type for new measurement)

          public String getMdCodTipoEnum () throws InvalidRequest {
                  return (String)readFieldValue(fields[2+nInitialField],false);
          }

          // (Code from original measurement to be duplicated)

          public String getMdCode () throws InvalidRequest {
                  // Md_Code names the existing measurement to copy; the remaining fields give the
                  // values for the new one.
                  return (String)readFieldValue(fields[3+nInitialField],false);
          }

          // (New description for new measurement)

          public String getMdDesc () throws InvalidRequest {
                  return (String)readFieldValue(fields[4+nInitialField],false);
          }

          // (New previous index Value Flag for new measurement)

          public String getMdFIndexAnt () throws InvalidRequest {
                  return (String)readFieldValue(fields[5+nInitialField],false);
          }

          // (New following index Value Flag for new measurement)

          public String getMdFIndexPost () throws InvalidRequest {
                  // Md_F_Index_Ant at position 5 and Md_F_Index_Post at position 6 are read as two
                  // separate strings.
                  return (String)readFieldValue(fields[6+nInitialField],false);
          }

          // (New Measure Device for new measurement)

          public String getMdMeasureDevice () throws InvalidRequest {
                  return (String)readFieldValue(fields[7+nInitialField],false);
          }

          // (New type for new measurement)

          public String getMdMeasureType () throws InvalidRequest {
                  return (String)readFieldValue(fields[8+nInitialField],false);
          }

          // (New Measurement Readings Flag for new measurement)

          public String getMdMeasurementFlag () throws InvalidRequest {
                  return (String)readFieldValue(fields[9+nInitialField],false);
          }

          // (New Origin for new measurement)

          public String getMdOrigin () throws InvalidRequest {
                  return (String)readFieldValue(fields[10+nInitialField],false);
          }

          // (New Parameter for new measurement)

          public String getMdParameter () throws InvalidRequest {
                  return (String)readFieldValue(fields[11+nInitialField],false);
          }

          // (New periodicity for new measurement)

          public String getMdPeriodicity () throws InvalidRequest {
                  return (String)readFieldValue(fields[12+nInitialField],false);
          }

          // (Allocation code for new measurement)

          public String getMdPosition () throws InvalidRequest {
                  // Md_Position, Md_Position_Desc and Md_Position_Type sit together at positions
                  // 13 to 15 and describe the allocation of the new measurement.
                  return (String)readFieldValue(fields[13+nInitialField],false);
          }

          // (Description of new Allocation for new measurement)

          public String getMdPositionDesc () throws InvalidRequest {
                  return (String)readFieldValue(fields[14+nInitialField],false);
          }

          // (Type of Allocation for new measurement)

          public String getMdPositionType () throws InvalidRequest {
                  return (String)readFieldValue(fields[15+nInitialField],false);
          }

          // (New Protected Measurement Flag for new measurement)

          public String getMdProtectedFlag () throws InvalidRequest {
                  return (String)readFieldValue(fields[16+nInitialField],false);
          }

          // (New Store Max/Min Value Flag for new measurement)

          public String getMdStoredMaxminFlag () throws InvalidRequest {
                  // Position 17, which matches Md_Stored_Maxmin_Flag in the field list.
                  return (String)readFieldValue(fields[17+nInitialField],false);
          }

          // (New Store Value Flag for new measurement)

          public String getMdStoredValueFlag () throws InvalidRequest {
                  return (String)readFieldValue(fields[18+nInitialField],false);
          }

          // (New Unit Code for new measurement)

          public String getMdUnitCode () throws InvalidRequest {
                  return (String)readFieldValue(fields[19+nInitialField],false);
          }

          // (New Updatable Measurement Flag for new measurement)

          public String getMdUpdateableFlag () throws InvalidRequest {
                  return (String)readFieldValue(fields[20+nInitialField],false);
          }

          // (New maximum counter value for new measurement)

          public String getMdVMaxContador () throws InvalidRequest {
                  // Counter bounds at positions 21 and 22 and value bounds at 23 and 24 are
                  // returned as text, so a caller comparing them must parse them first.
                  return (String)readFieldValue(fields[21+nInitialField],false);
          }

          // (New minimum counter value for new measurement)

          public String getMdVMinContador () throws InvalidRequest {
                  return (String)readFieldValue(fields[22+nInitialField],false);
          }

          // (New maximum value for new measurement)

          public String getMdValorMax () throws InvalidRequest {
                  return (String)readFieldValue(fields[23+nInitialField],false);
          }

          // (New minimum value for new measurement)

          public String getMdValorMin () throws InvalidRequest {
                  return (String)readFieldValue(fields[24+nInitialField],false);
          }

          // (New value type for new measurement)

          public String getMdValueType () throws InvalidRequest {
                  // Position 25 is the last entry; a field appended at the end of the list would
                  // take position 26.
                  return (String)readFieldValue(fields[25+nInitialField],false);
          }

      }

  }

  Measures getMeasures () throws InvalidRequest;

  class __CenBdiDuplicateMeasures__ extends ExchangeStructure {

      // Complex definitions
      private int nInitialComplexDefinition;

      protected __CenBdiDuplicateMeasures__ (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions= {

             new Measures()
 
          };
          // Measures is at offset+0 of the root's complex definitions.
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public __CenBdiDuplicateMeasures__() {
          // The root is named "CenBdiDuplicateMeasures" with both flags false, and gets its
          // arranger after Measures has been appended.
          this("CenBdiDuplicateMeasures", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Measures)

      public Measures getMeasures () throws InvalidRequest {
          // Only the first Measures occurrence is read; all rows live inside it.
          return (Measures)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(0);
      }

  }


}
