/*
 * Builds the outgoing ExportDetailOut result: a root that holds one DataGeneral block plus code
 * blocks, with DataGeneral holding its own code blocks. Two distinct Code classes exist: the one
 * nested in DataGeneral carries Row records of fifteen string fields, while the top-level one,
 * used by the root, carries Rows of sixteen fields ending in id_rest_type_asoc. Each constructor
 * registers children and keeps the offset returned by the superclass, and each setter or
 * add/remove call addresses its slot as that offset plus a fixed position, then calls an update
 * method on the same slot. Every structure here extends ExchangeStructure3 and uses
 * StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Code in these signatures resolves to the top-level Code class, not the one nested in
 * DataGeneral, so addCode here accepts only the sixteen-field variety.
 */
public interface IExportDetailOutResult extends Result, IValidable
{
    public void setDataGeneral(DataGeneral DataGeneral) throws InvalidResult;

    public void addCode(Code Code) throws InvalidResult;
    public void removeCode(int instanceIndex) throws InvalidResult;

    public static class __ExportDetailOut__ extends ExchangeStructure3{

        /**
         * Offset of the first complex slot: +0 is DataGeneral and +1 is code, matching the array
         * order in the constructor.
         */
        private int nInitialComplexDefinition;

        protected __ExportDetailOut__(String strName, boolean bRepeat, boolean bMandant){
            // Unlike the ExchangeStructure classes in the other two files, the flags reach the
            // superclass in this constructor's own order, bRepeat then bMandant.
            super(strName, bRepeat, bMandant);
            // Code here is the top-level Code, since DataGeneral.Code is not in scope inside this
            // class; swapping these two entries would send setDataGeneral and addCode to each
            // other's slot.
            ExchangeStructure complexDefinitions[] = {	new DataGeneral(),
            												new Code() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __ExportDetailOut__(){
            this("ExportDetailOut", false, false);
            // Root tag ExportDetailOut, neither repeated nor mandatory; only the no-argument
            // constructor attaches the arranger.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

          public void setDataGeneral(DataGeneral DataGeneral) throws InvalidResult
          {
            // DataGeneral goes in through writeOnlyInstance, whereas the repeating code slot below
            // uses addInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DataGeneral);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }

          public void addCode(Code Code) throws InvalidResult
          {
            // Slot +1 is the code definition; for example, with an offset of 0, addCode writes to
            // complexDefinitions[1] and removeCode removes from that same index.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(Code);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 1]);
          }

          public void removeCode(int instanceIndex) throws InvalidResult
          {
            // instanceIndex selects one of the code instances already added to slot +1; the
            // refresh afterwards targets that same definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(instanceIndex);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 1]);
          }
    }

    public static class DataGeneral extends ExchangeStructure3{

    	/**
    	 * Offset of this block's single complex slot, which holds DataGeneral.Code.
    	 */
    	private int nInitialComplexDefinition;

        /**
         * Flags reach ExchangeStructure3 in parameter order, bRepeat then bMandant.
         */
        protected DataGeneral(String strName, boolean bRepeat, boolean bMandant){
        	super(strName, bRepeat, bMandant);
            // Inside DataGeneral the simple name Code means the nested DataGeneral.Code, which
            // shadows the top-level class, so rows added under DataGeneral have no
            // id_rest_type_asoc field.
            ExchangeStructure complexDefinitions[] = {	new Code() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DataGeneral(){
            this("DataGeneral", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Takes DataGeneral.Code, not the top-level Code accepted by the root's addCode; the two
         * classes are unrelated types even though both use the tag code.
         */
        public void addCode(Code Code) throws InvalidResult
        {
        	readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Code);
        	updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeCode(int instanceIndex) throws InvalidResult
        {
        	// Removes by position from the same slot addCode writes, then refreshes that
        	// definition.
        	readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instanceIndex);
        	updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class Code extends ExchangeStructure3{

        	/**
        	 * Offset of the Row slot inside this code block.
        	 */
        	private int nInitialComplexDefinition;

    			protected Code(String strName, boolean bRepeat, boolean bMandant){
    				super(strName, bRepeat, bMandant);
    				ExchangeStructure complexDefinitions[] = {	new Row() };
    				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    			}

    			public Code(){
    				// Tag code, repeated and not mandatory, the same as the top-level Code further
    				// down.
    				this("code", true, false);
    				writeArranger(new StructureArrangerNudeImpl2(this));
    			}

          public void addRow(Row Row) throws InvalidResult
          {
            // Adds the fifteen-field Row nested here, not the sixteen-field Row of the top-level
            // Code.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }

          public void removeRow(int instanceIndex) throws InvalidResult
          {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instanceIndex);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }

            public static class Row extends ExchangeStructure3{

                private int nInitialField;

    				protected Row(String strName, boolean bRepeat, boolean bMandant){
    					super(strName, bRepeat, bMandant);
    					// Array order fixes setter offsets: elem_id is position 0 and value
    					// position 14; adding or reordering entries shifts every index used by the
    					// setters below.
    					ExchangeVariable fields[] = {	new ExchangeVariable_String("elem_id", "identificador de caracteristica" ),
    							                                new ExchangeVariable_String("char_class", "clase de caracteristica: G, T o S" ),
    							                                new ExchangeVariable_String("code", "" ),
    							                                new ExchangeVariable_String("cod_character", "codigo de la caracteristica" ),
    					                                    new ExchangeVariable_String("nom_character", "descripcion de la caracteristica" ),
    					                                    new ExchangeVariable_String("des_character", "descripcion larga de la caracteristica" ),
    					                                    new ExchangeVariable_String("id_rest", "id en valor_caract_tipo" ),
    					                                    new ExchangeVariable_String("obligatory", "si el campo es obligatorio" ),
    					                                    new ExchangeVariable_String("type_character", "tipo de la caracteristica" ),
    					                                    new ExchangeVariable_String("size", "tamano de la caracteristica" ),
    					                                    new ExchangeVariable_String("decode", "si la caracteristica esta codificada" ),
    					                                    new ExchangeVariable_String("decimal", "numero de decimales" ),
    					                                    new ExchangeVariable_String("value_min", "valor minimo" ),
    					                                    new ExchangeVariable_String("value_max", "valor maximo" ),
    					                                    new ExchangeVariable_String("value", "valor de la caracteristica" )};
    					nInitialField = appendFields(fields);
    				}

    				public Row(){
    					// Row is flagged repeated and not mandatory.
    					this("Row", true, false);
    					writeArranger(new StructureArrangerNudeImpl2(this));
    				}

    				public void setElemId	(String elem_id) throws InvalidResult {
    					// Each setter here takes the same two steps, writeFieldValueObj then
    					// updateField, on the position of its entry in the constructor array.
    					writeFieldValueObj(fields[nInitialField + 0], elem_id);
    					updateField(fields[nInitialField + 0]);
    				}

    				public void setCharClass	(String char_class) throws InvalidResult {
    					writeFieldValueObj(fields[nInitialField + 1], char_class);
    					updateField(fields[nInitialField + 1]);
    				}

    				public void setCode	(String code) throws InvalidResult {
    					writeFieldValueObj(fields[nInitialField + 2], code);
    					updateField(fields[nInitialField + 2]);
    				}
                    public void setCodCharacter(String cod_character) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 3], cod_character);
                        updateField(fields[nInitialField + 3]);
                    }

                    public void setNomCharacter(String nom_character) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 4], nom_character);
                        updateField(fields[nInitialField + 4]);
                    }

                    public void setDesCharacter(String des_character) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 5], des_character);
                        updateField(fields[nInitialField + 5]);
                    }

                    public void setIdRest(String id_rest) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 6], id_rest);
                        updateField(fields[nInitialField + 6]);
                    }

                    public void setObligatory(String obligatory) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 7], obligatory);
                        updateField(fields[nInitialField + 7]);
                    }

                    public void setTypeCharacter(String type_character) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 8], type_character);
                        updateField(fields[nInitialField + 8]);
                    }

                    /**
                     * size is the tenth entry, hence nInitialField + 9; with an offset of 0 it
                     * lands in fields[9].
                     */
                    public void setSize(String size) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 9], size);
                        updateField(fields[nInitialField + 9]);
                    }

                    public void setDecode(String decode) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 10], decode);
                        updateField(fields[nInitialField + 10]);
                    }

                    /**
                     * decimal sits at position 11 and, like every entry here, is an
                     * ExchangeVariable_String, so numeric-looking values are passed as strings.
                     */
                    public void setDecimal(String decimal) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 11], decimal);
                        updateField(fields[nInitialField + 11]);
                    }

                    public void setValueMin(String value_min) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 12], value_min);
                        updateField(fields[nInitialField + 12]);
                    }

                    public void setValueMax(String value_max) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 13], value_max);
                        updateField(fields[nInitialField + 13]);
                    }

                    /**
                     * value is the last of the fifteen entries, index 14; this Row has no setter
                     * for id_rest_type_asoc.
                     */
                    public void setValue(String value) throws InvalidResult {
                        writeFieldValueObj(fields[nInitialField + 14], value);
                        updateField(fields[nInitialField + 14]);
                    }
                }
            }
        }

    public static class Code extends ExchangeStructure3{

      /**
       * Offset of the Row slot in the top-level code block that the root registers.
       */
      private int nInitialComplexDefinition;

        protected Code(String strName, boolean bRepeat, boolean bMandant){
          // Flags again reach ExchangeStructure3 in parameter order.
          super(strName, bRepeat, bMandant);
          // Row here is Code.Row with sixteen fields, a different class from DataGeneral.Code.Row.
          ExchangeStructure complexDefinitions[] = {	new Row() };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Code(){
          // Same tag name and flags as DataGeneral.Code, so both kinds share the name code while
          // carrying different row layouts.
          this("code", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void addRow(Row Row) throws InvalidResult {
          // Appends a sixteen-field Row to slot +0 and refreshes it; removeRow below takes a
          // position in that same slot.
          readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
          updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeRow(int instanceIndex) throws InvalidResult {
          readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instanceIndex);
          updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class Row extends ExchangeStructure3{

        	private int nInitialField;

  				protected Row(String strName, boolean bRepeat, boolean bMandant){
  					super(strName, bRepeat, bMandant);
  					// Same fifteen entries in the same order as DataGeneral.Code.Row, plus
  					// id_rest_type_asoc at position 15; keeping the shared prefix aligned keeps
  					// matching setters on matching indexes.
  					ExchangeVariable fields[] = {	new ExchangeVariable_String("elem_id", "identificador de caracteristica" ),
                                    new ExchangeVariable_String("char_class", "clase de caracteristica: G, T o S" ),
                                    new ExchangeVariable_String("code", "" ),
                                    new ExchangeVariable_String("cod_character", "codigo de la caracteristica" ),
                                    new ExchangeVariable_String("nom_character", "descripcion de la caracteristica" ),
                                    new ExchangeVariable_String("des_character", "descripcion larga de la caracteristica" ),
                                    new ExchangeVariable_String("id_rest", "id en valor_caract_tipo" ),
                                    new ExchangeVariable_String("obligatory", "si el campo es obligatorio" ),
                                    new ExchangeVariable_String("type_character", "tipo de la caracteristica" ),
                                    new ExchangeVariable_String("size", "tamano de la caracteristica" ),
                                    new ExchangeVariable_String("decode", "si la caracteristica esta codificada" ),
                                    new ExchangeVariable_String("decimal", "numero de decimales" ),
                                    new ExchangeVariable_String("value_min", "valor minimo" ),
                                    new ExchangeVariable_String("value_max", "valor maximo" ),
                                    new ExchangeVariable_String("value", "valor de la caracteristica" ),
                                    new ExchangeVariable_String("id_rest_type_asoc", "id_rest_type de la caracteristica a la que esta asociada" )};
  					nInitialField = appendFields(fields);
  				}

  				public Row(){
  					// Tag Row, repeated and not mandatory.
  					this("Row", true, false);
  					writeArranger(new StructureArrangerNudeImpl2(this));
  				}

				public void setElemId	(String elem_id) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 0], elem_id);
					updateField(fields[nInitialField + 0]);
				}

				public void setCharClass	(String char_class) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 1], char_class);
					updateField(fields[nInitialField + 1]);
				}

				public void setCode	(String code) throws InvalidResult {
					writeFieldValueObj(fields[nInitialField + 2], code);
					updateField(fields[nInitialField + 2]);
				}
                public void setCodCharacter(String cod_character) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 3], cod_character);
                    updateField(fields[nInitialField + 3]);
                }

                public void setNomCharacter(String nom_character) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 4], nom_character);
                    updateField(fields[nInitialField + 4]);
                }

                public void setDesCharacter(String des_character) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 5], des_character);
                    updateField(fields[nInitialField + 5]);
                }

                /**
                 * id_rest is the seventh entry, so it is written at nInitialField + 6.
                 */
                public void setIdRest(String id_rest) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 6], id_rest);
                    updateField(fields[nInitialField + 6]);
                }

                public void setObligatory(String obligatory) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 7], obligatory);
                    updateField(fields[nInitialField + 7]);
                }

                public void setTypeCharacter(String type_character) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 8], type_character);
                    updateField(fields[nInitialField + 8]);
                }

                public void setSize(String size) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 9], size);
                    updateField(fields[nInitialField + 9]);
                }

                public void setDecode(String decode) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 10], decode);
                    updateField(fields[nInitialField + 10]);
                }

                public void setDecimal(String decimal) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 11], decimal);
                    updateField(fields[nInitialField + 11]);
                }

                public void setValueMin(String value_min) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 12], value_min);
                    updateField(fields[nInitialField + 12]);
                }

                public void setValueMax(String value_max) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 13], value_max);
                    updateField(fields[nInitialField + 13]);
                }

                public void setValue(String value) throws InvalidResult {
                    writeFieldValueObj(fields[nInitialField + 14], value);
                    updateField(fields[nInitialField + 14]);
                }
                public void setIdRestTypeAsoc(String id_rest_type_asoc) throws InvalidResult {
                    // The only field absent from DataGeneral.Code.Row, written at index 15, just
                    // past value at 14.
                    writeFieldValueObj(fields[nInitialField + 15], id_rest_type_asoc);
                    updateField(fields[nInitialField + 15]);
                }
            }
        }
}
