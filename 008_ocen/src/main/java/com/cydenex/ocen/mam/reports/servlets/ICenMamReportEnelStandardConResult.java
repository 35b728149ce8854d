/*
 * Declares a report result as a tree of exchange structures. The root holds one GlobalReport,
 * which holds one CenMamReport carrying a begin date, an end date, a group count and a repeatable
 * list of groups. Each group holds two strings and one RowList, and the RowList holds repeatable
 * rows of fifteen string columns. Each structure's constructor appends its field and child
 * definitions and keeps the returned value as a base index, and every setter writes at that base
 * plus a fixed offset, then updates that same definition. The two date setters convert their value
 * with the user of the session that writeSession stored for the calling thread, or with the shared
 * static session when none was stored.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Combines the framework's Result and IValidable with the single setter declared below; the nested
 * classes supply the structure definitions that such a result is filled with.
 */
public interface ICenMamReportEnelStandardConResult extends Result, IValidable {
    
    /**
     * Root structure named CenMamReportEnelStandardCon, built neither repeatable nor mandatory,
     * whose only child definition is a GlobalReport; it also owns the session state that the date
     * setters further down read.
     */
    public static class __CenMamReportEnelStandardCon__ extends ExchangeStructure3 {


        /**
         * Base index returned by appendComplexDefinitions; setGlobalReport adds offset 0 to it to
         * reach the GlobalReport definition.
         */
        private int nInitialComplexDefinition;

        protected __CenMamReportEnelStandardCon__( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append complex definitions
            ExchangeStructure aDef[] = {
                new GlobalReport()
            };
            // The order of aDef fixes each child's offset from this base, so inserting a
            // definition ahead of GlobalReport would change what setGlobalReport writes to.
            nInitialComplexDefinition = appendComplexDefinitions( aDef );
        }

        public __CenMamReportEnelStandardCon__() {
            this( "CenMamReportEnelStandardCon", false, false );
            // Only the public no-arg constructor installs the arranger; a subclass that goes
            // through the protected constructor gets none from this class.
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

        /**
         * One Session is shared by all instances of every nested structure. The date setters in
         * CenMamReport read the session written by the current thread, falling back to this one.
         */
        static Session SESSION;
        static {
            SESSION = new isf.servlets.Session() {
                protected isf.servlets.Session initialValue() {
                    return new isf.servlets.Session();
                }
            };
        }

        private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

        /**
         * Example: thread A calls writeSession(s1), so setBeginDate on A uses s1. A thread that
         * never called writeSession gets SESSION, which after that call is also s1.
         */
        private static Session currentSession() {
            Session session = CURRENT_SESSION.get();
            return session != null ? session : SESSION;
        }

    void writeSession(Session session ) {
        // SESSION is static, so despite the this-qualifier this call replaces the shared session
        // for every instance. The date setters in CenMamReport read the one kept for this thread.
        this.SESSION = session;
        // Setting the ThreadLocal after the static gives the calling thread its own value; other
        // threads that already stored one keep reading it, since only their fallback changed.
        CURRENT_SESSION.set(session);
    }
    /**
     * Returns the session stored for the calling thread, else the shared one, which is whatever
     * was last passed to writeSession on any thread.
     */
    Session readSession () {
        return currentSession();
    }
    
        /**
         * GLOBAL REPORT
        **/
    public void setGlobalReport( GlobalReport myGlobalReport  ) throws InvalidResult {
        // GlobalReport was built non-repeatable, and this setter writes its argument as the one
        // instance rather than adding to a list; updateComplexStructure then gets the definition
        // taken from complexDefinitions at the same base.
        readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(myGlobalReport);
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
    }

    /**
     * The only member the interface itself adds; the root class above has a method with this same
     * signature that writes the single GlobalReport instance.
     */
    public void setGlobalReport(GlobalReport myGlobalReport) throws InvalidResult;

    /**
     * Middle layer named GlobalReport whose only child is one CenMamReport, using the same
     * base-index scheme as the root. The classes after it are nested inside it, so they are
     * reached as GlobalReport.CenMamReport and further down.
     */
    public static class GlobalReport extends ExchangeStructure3 {


        private int nInitialComplexDefinition;

        protected GlobalReport( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append complex definitions
            ExchangeStructure aDef[] = {
                new CenMamReport()
            };
            nInitialComplexDefinition = appendComplexDefinitions( aDef );
        }

        public GlobalReport() {
            this( "GlobalReport", false, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

    
        /**
         * REPORT
        **/
    public void setCenMamReport( CenMamReport myCenMamReport  ) throws InvalidResult {
        // Like the root setter, writes a single instance at offset 0, here the CenMamReport
        // definition appended in the constructor.
        readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(myCenMamReport);
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }

    /**
     * Report header named CenMam_Report with three simple fields and one repeatable GroupsList
     * child; it is the only class here whose setters convert dates.
     */
    public static class CenMamReport extends ExchangeStructure3 {


        /**
         * Simple and complex definitions are appended separately, so each kind has its own base
         * and both children and fields start at offset 0.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected CenMamReport( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append simple definitions
            ExchangeVariable aDef[] = {
                new ExchangeVariable_DateTime( "begin_date","Fecha de inicio para el informe", true),
                new ExchangeVariable_DateTime( "end_date","Fecha de fin para el informe", true),
                new ExchangeVariable_Long( "num_groups","NUM GROUPS FINDED", true)
            };
            // Setter offsets follow this array: 0 begin_date, 1 end_date, 2 num_groups. Changing
            // the order would send each setter's value to a different field.
            nInitialSimpleDefinition = appendSimpleDefinitions( aDef );

            // append complex definitions
            ExchangeStructure aDef2[] = {
                new GroupsList()
            };
            // Constructing GroupsList here in turn constructs a RowList and a Row, so one
            // CenMamReport builds every definition below it.
            nInitialComplexDefinition = appendComplexDefinitions( aDef2 );
        }

        public CenMamReport() {
            this( "CenMam_Report", false, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

    
        /**
         * GROUPS LIST
        **/
    public void addGroupsList( GroupsList myGroupsList  ) throws InvalidResult {
        // GroupsList was constructed repeatable, so groups are added one per call to the single
        // GroupsList definition; removeGroupsList takes an index among the instances held there.
        readFinalStructureForWrite(nInitialComplexDefinition).addInstance(myGroupsList);
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
    public void removeGroupsList( int nArrayIndex ) throws InvalidResult {
        // After removal the same definition is passed to updateComplexStructure, just as after an
        // add.
        readFinalStructureForWrite(nInitialComplexDefinition).removeInstance( nArrayIndex );
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
    
        /**
         * fecha inicial del informe, convertida a la zona horaria del usuario
        **/
    public void setBeginDate( Date myBeginDate  ) throws InvalidResult {
        // The date is shifted to the time zone of the user in this thread's session before it
        // is stored, so callers pass the unconverted value; a value already converted would be
        // shifted twice. The session must hold a user at this point, because getUser() is dereferenced
        // with no check.
        myBeginDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate( myBeginDate, __CenMamReportEnelStandardCon__.currentSession().getUser().getId() );
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], myBeginDate );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
    
        /**
         * fecha final del informe, convertida a la zona horaria del usuario
        **/
    public void setEndDate( Date myEndDate  ) throws InvalidResult {
        // Same conversion as setBeginDate, so the same needs hold: pass a raw date, and the
        // session for this thread or the shared fallback must hold a user.
        myEndDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate( myEndDate, __CenMamReportEnelStandardCon__.currentSession().getUser().getId() );
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], myEndDate );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+1 ] );
    }
    
        /**
         * NÚMERO DE GROUP ENCONTRADOS
        **/
    public void setNumGroups( Long myNumGroups  ) throws InvalidResult {
        // The count gets no time-zone step; offset 2 selects num_groups, the third entry appended
        // in the constructor.
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+2], myNumGroups );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+2 ] );
    }

    /**
     * One group of rows, named groups_list and built repeatable, with two string fields, group
     * then section, and one RowList child.
     */
    public static class GroupsList extends ExchangeStructure3 {


        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected GroupsList( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append simple definitions
            ExchangeVariable aDef[] = {
                new ExchangeVariable_String( "group","id_secuencial_elementos"),
                new ExchangeVariable_String( "section","Característica Técnica")
            };
            // setGroup and setSection use offsets 0 and 1, in this array's order.
            nInitialSimpleDefinition = appendSimpleDefinitions( aDef );

            // append complex definitions
            ExchangeStructure aDef2[] = {
                new RowList()
            };
            nInitialComplexDefinition = appendComplexDefinitions( aDef2 );
        }

        public GroupsList() {
            // The true argument is the repeatable flag, matching the add and remove methods that
            // CenMamReport offers for this type.
            this( "groups_list", true, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

    
        /**
         * ROW LIST
        **/
    public void setRowList( RowList myRowList  ) throws InvalidResult {
        // RowList is not repeatable, so a group has one RowList written here; the rows themselves
        // are added through RowList.addRow, not by this setter.
        readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(myRowList);
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
    
        /**
         * id_secuencial_elementos
        **/
    public void setGroup( String myGroup  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], myGroup );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
    
        /**
         * Característica técnica del grupo
        **/
    public void setSection( String mySection  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], mySection );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+1 ] );
    }

    /**
     * Wrapper named row_list with no fields of its own, whose only child is the repeatable Row
     * definition.
     */
    public static class RowList extends ExchangeStructure3 {


        private int nInitialComplexDefinition;

        protected RowList( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append complex definitions
            ExchangeStructure aDef[] = {
                new Row()
            };
            nInitialComplexDefinition = appendComplexDefinitions( aDef );
        }

        public RowList() {
            this( "row_list", false, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

    
        /**
         * ROW DATA
        **/
    public void addRow( Row myRow  ) throws InvalidResult {
        // Row was built repeatable, so each call adds another Row instance to the child at offset
        // 0.
        readFinalStructureForWrite(nInitialComplexDefinition).addInstance(myRow);
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
    public void removeRow( int nArrayIndex ) throws InvalidResult {
        // nArrayIndex selects among the Row instances held by this RowList's child definition.
        readFinalStructureForWrite(nInitialComplexDefinition).removeInstance( nArrayIndex );
        updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }

    /**
     * One table row of fifteen columns, each declared as a string variable; the setters take text,
     * so any number formatting is left to the caller.
     */
    public static class Row extends ExchangeStructure3 {


        private int nInitialSimpleDefinition;

        protected Row( String strName, boolean bRepeatable , boolean bMandatory) {
            super( strName, bRepeatable , bMandatory );
            // append simple definitions
            ExchangeVariable aDef[] = {
                new ExchangeVariable_String( "First_Column","FirstColumn"),
                new ExchangeVariable_String( "SO2_value","Value"),
                new ExchangeVariable_String( "SO2_util","Data util"),
                new ExchangeVariable_String( "NOX_value","Value"),
                new ExchangeVariable_String( "NOX_util","Data util"),
                new ExchangeVariable_String( "POL_value","Value"),
                new ExchangeVariable_String( "POL_util","Data util"),
                new ExchangeVariable_String( "CO_value","Value"),
                new ExchangeVariable_String( "CO_util","Data util"),
                new ExchangeVariable_String( "O2_value","Value"),
                new ExchangeVariable_String( "O2_util","Data util"),
                new ExchangeVariable_String( "Temperature","Value"),
                new ExchangeVariable_String( "Power","Data util"),
                new ExchangeVariable_String( "Credi_H","Value"),
                new ExchangeVariable_String( "NAFTA","Data Fuel")
            };
            // Setter offsets run from 0 to 14 in this array's order: setFirstColumn uses 0,
            // setSO2Value uses 1, and so on up to setNAFTA at 14. Several entries share a
            // description such as Value or Data util, so only the first argument tells them apart.
            nInitialSimpleDefinition = appendSimpleDefinitions( aDef );

        }

        public Row() {
            // The repeatable flag is true, which is why RowList exposes addRow and removeRow
            // rather than a single setter.
            this( "row", true, false );
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

    
        /**
         * First Column
        **/
    public void setFirstColumn( String myFirstColumn  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+0], myFirstColumn );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
    
        /**
         * SO2 VALUE
        **/
    public void setSO2Value( String mySO2Value  ) throws InvalidResult {
        // Offset 1 is SO2_value, the first of the value and util pairs that fill offsets 1 to 10.
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+1], mySO2Value );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+1 ] );
    }
    
        /**
         * SO2 UTIL
        **/
    public void setSO2Util( String mySO2Util  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+2], mySO2Util );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+2 ] );
    }
    
        /**
         * NOX VALUE
        **/
    public void setNOXValue( String myNOXValue  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+3], myNOXValue );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+3 ] );
    }
    
        /**
         * NOX UTIL
        **/
    public void setNOXUtil( String myNOXUtil  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+4], myNOXUtil );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+4 ] );
    }
    
        /**
         * POL VALUE
        **/
    public void setPOLValue( String myPOLValue  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+5], myPOLValue );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+5 ] );
    }
    
        /**
         * POL UTIL
        **/
    public void setPOLUtil( String myPOLUtil  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+6], myPOLUtil );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+6 ] );
    }
    
        /**
         * CO VALUE
        **/
    public void setCOValue( String myCOValue  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+7], myCOValue );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+7 ] );
    }
    
        /**
         * CO UTIL
        **/
    public void setCOUtil( String myCOUtil  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+8], myCOUtil );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+8 ] );
    }
    
        /**
         * O2 VALUE
        **/
    public void setO2Value( String myO2Value  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+9], myO2Value );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+9 ] );
    }
    
        /**
         * O2 UTIL
        **/
    public void setO2Util( String myO2Util  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+10], myO2Util );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+10 ] );
    }
    
        /**
         * TEMPERATURE
        **/
    public void setTemperature( String myTemperature  ) throws InvalidResult {
        // Offset 11 is Temperature, whose description is Value, like the *_value columns.
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+11], myTemperature );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+11 ] );
    }
    
        /**
         * POWER
        **/
    public void setPower( String myPower  ) throws InvalidResult {
        // Offset 12 is Power; its description reads Data util, the same text as the *_util
        // entries.
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+12], myPower );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+12 ] );
    }
    
        /**
         * CREDI_H
        **/
    public void setCrediH( String myCrediH  ) throws InvalidResult {
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+13], myCrediH );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+13 ] );
    }
    
        /**
         * NAFTA
        **/
    public void setNAFTA( String myNAFTA  ) throws InvalidResult {
        // Offset 14 is the last entry, NAFTA. A new column has to be appended to the array, and
        // its setter then uses offset 15.
        writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition+14], myNAFTA );
        updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+14 ] );
    }
    }
    }
    }
    }
    }
}
