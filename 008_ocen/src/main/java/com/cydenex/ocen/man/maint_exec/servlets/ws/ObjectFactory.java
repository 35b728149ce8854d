/*
 * Tells a JAXB context how the XML elements of one namespace map onto this package's classes, and
 * gives callers a way to build those classes and their element wrappers. One group of no-argument
 * methods returns fresh, empty instances of each mapped class. A second group wraps a value in a
 * JAXBElement under a fixed element name. That element is either top-level (scope null) or a child
 * that is valid only inside SRObjectType, MXSRDOCLINKSType or MXSRSRType. Element names come from
 * the static QName constants at the top, which several scoped methods share when one local name
 * appears in more than one parent type. The class keeps no instance state, so any instance gives
 * the same results.
 */
package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    
    }

    /**
     * Each QName pairs the namespace URI shared by every constant in this class with one element
     * local name. QName equality compares only the namespace URI and local part, so a QName built
     * elsewhere from the same two strings equals this constant. The prefix is left empty, which
     * leaves the choice of prefix to the marshaller. The first twenty-one constants, through
     * _DeleteMXSRResponse_QNAME, serve the top-level declarations; the rest serve the scoped child
     * declarations.
     */
    private static final QName _SRMbo_QNAME = new QName( "http://www.ibm.com/maximo", "SRMbo" ) ;
    private static final QName _SRMboQuery_QNAME = new QName( "http://www.ibm.com/maximo", "SRMboQuery" ) ;
    private static final QName _InvokeMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "InvokeMXSR" ) ;
    private static final QName _MXSRQuery_QNAME = new QName( "http://www.ibm.com/maximo", "MXSRQuery" ) ;
    private static final QName _SyncMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "SyncMXSR" ) ;
    private static final QName _QueryMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "QueryMXSR" ) ;
    /**
     * Request and response element names come in pairs, such as CreateMXSR and CreateMXSRResponse,
     * and each side has its own constant. A request element and its response are told apart only
     * by local name and value type. The same pairing holds for Update, Delete, Sync, Query and
     * Invoke.
     */
    private static final QName _CreateMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "CreateMXSRResponse" ) ;
    private static final QName _CreateMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "CreateMXSR" ) ;
    private static final QName _MXSR_QNAME = new QName( "http://www.ibm.com/maximo", "MXSR" ) ;
    private static final QName _DeleteMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "DeleteMXSR" ) ;
    private static final QName _InvokeMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "InvokeMXSRResponse" ) ;
    private static final QName _SRMboKeySet_QNAME = new QName( "http://www.ibm.com/maximo", "SRMboKeySet" ) ;
    private static final QName _SyncMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "SyncMXSRResponse" ) ;
    private static final QName _QueryMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "QueryMXSRResponse" ) ;
    private static final QName _SRMboSet_QNAME = new QName( "http://www.ibm.com/maximo", "SRMboSet" ) ;
    private static final QName _UpdateMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "UpdateMXSR" ) ;
    private static final QName _MXSRSet_QNAME = new QName( "http://www.ibm.com/maximo", "MXSRSet" ) ;
    private static final QName _SRMboKey_QNAME = new QName( "http://www.ibm.com/maximo", "SRMboKey" ) ;
    /**
     * PublishMXSR is the only operation-style name here with no matching Response constant, so no
     * reply element for it is declared in this registry.
     */
    private static final QName _PublishMXSR_QNAME = new QName( "http://www.ibm.com/maximo", "PublishMXSR" ) ;
    private static final QName _UpdateMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "UpdateMXSRResponse" ) ;
    private static final QName _DeleteMXSRResponse_QNAME = new QName( "http://www.ibm.com/maximo", "DeleteMXSRResponse" ) ;
    /**
     * From here on the constants carry child element names. The SRObjectType prefix in their field
     * names marks only the first scope that uses them. The MXSRSRType declarations with the same
     * local names reuse these same constants, so editing one constant's local part renames the
     * element in both parent types at once.
     */
    private static final QName _SRObjectTypePLUSGAARDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGAARDATE" ) ;
    private static final QName _SRObjectTypePLUSGRCAAPPDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRCAAPPDATE" ) ;
    private static final QName _SRObjectTypePLUSGAPPROVALDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGAPPROVALDATE" ) ;
    private static final QName _SRObjectTypeINTERNALPRIORITY_QNAME = new QName( "http://www.ibm.com/maximo", "INTERNALPRIORITY" ) ;
    private static final QName _SRObjectTypePLUSGHFTARGDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGHFTARGDATE" ) ;
    private static final QName _SRObjectTypePLUSGRCFAACTLDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRCFAACTLDATE" ) ;
    private static final QName _SRObjectTypePLUSGRCFATARGDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRCFATARGDATE" ) ;
    private static final QName _SRObjectTypeISKNOWNERRORDATE_QNAME = new QName( "http://www.ibm.com/maximo", "ISKNOWNERRORDATE" ) ;
    private static final QName _SRObjectTypePLUSGORIGRECEVTID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGORIGRECEVTID" ) ;
    private static final QName _SRObjectTypePLUSGHAZARDUID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGHAZARDUID" ) ;
    private static final QName _SRObjectTypeIMPACT_QNAME = new QName( "http://www.ibm.com/maximo", "IMPACT" ) ;
    private static final QName _SRObjectTypePLUSGACTCONSQID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGACTCONSQID" ) ;
    private static final QName _SRObjectTypePLUSGITEMID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGITEMID" ) ;
    private static final QName _SRObjectTypeINGENDATE_QNAME = new QName( "http://www.ibm.com/maximo", "INGENDATE" ) ;
    private static final QName _SRObjectTypePLUSGINITDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGINITDATE" ) ;
    private static final QName _SRObjectTypePLUSGCONSQID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGCONSQID" ) ;
    /**
     * CHANGEDATE is the only child name declared in three scopes. SRObjectType, MXSRSRType and
     * MXSRDOCLINKSType all take it through this single constant, each with MXDateTimeType as the
     * value type.
     */
    private static final QName _SRObjectTypeCHANGEDATE_QNAME = new QName( "http://www.ibm.com/maximo", "CHANGEDATE" ) ;
    private static final QName _SRObjectTypePLUSGCFWID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGCFWID" ) ;
    private static final QName _SRObjectTypeTARGETCONTACTDATE_QNAME = new QName( "http://www.ibm.com/maximo", "TARGETCONTACTDATE" ) ;
    private static final QName _SRObjectTypePLUSGHFACTLDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGHFACTLDATE" ) ;
    private static final QName _SRObjectTypePLUSGPROCEDUREID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGPROCEDUREID" ) ;
    private static final QName _SRObjectTypePLUSGPOLICYID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGPOLICYID" ) ;
    private static final QName _SRObjectTypeACTUALSTART_QNAME = new QName( "http://www.ibm.com/maximo", "ACTUALSTART" ) ;
    private static final QName _SRObjectTypeSTATUSDATE_QNAME = new QName( "http://www.ibm.com/maximo", "STATUSDATE" ) ;
    private static final QName _SRObjectTypePLUSGFMECATARGDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGFMECATARGDATE" ) ;
    private static final QName _SRObjectTypePLUSGFMECAACTLDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGFMECAACTLDATE" ) ;
    private static final QName _SRObjectTypePLUSGTOTALSCORE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGTOTALSCORE" ) ;
    private static final QName _SRObjectTypePLUSGSHIFTLOGID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGSHIFTLOGID" ) ;
    private static final QName _SRObjectTypePLUSGRCAACTLDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRCAACTLDATE" ) ;
    private static final QName _SRObjectTypeAFFECTEDDATE_QNAME = new QName( "http://www.ibm.com/maximo", "AFFECTEDDATE" ) ;
    private static final QName _SRObjectTypePLUSGRISKASSESSID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRISKASSESSID" ) ;
    private static final QName _SRObjectTypePLUSGBENEFITID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGBENEFITID" ) ;
    private static final QName _SRObjectTypeREPORTDATE_QNAME = new QName( "http://www.ibm.com/maximo", "REPORTDATE" ) ;
    private static final QName _SRObjectTypePLUSGOPENOMUID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGOPENOMUID" ) ;
    private static final QName _SRObjectTypePLUSGRCATARGDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRCATARGDATE" ) ;
    private static final QName _SRObjectTypeTARGETSTART_QNAME = new QName( "http://www.ibm.com/maximo", "TARGETSTART" ) ;
    /**
     * ACTLABCOST and ACTLABHRS are the only child names whose declarations take MXDoubleType.
     * Every other scoped declaration in this class takes either MXDateTimeType or MXLongType.
     */
    private static final QName _SRObjectTypeACTLABCOST_QNAME = new QName( "http://www.ibm.com/maximo", "ACTLABCOST" ) ;
    private static final QName _SRObjectTypeTICKETUID_QNAME = new QName( "http://www.ibm.com/maximo", "TICKETUID" ) ;
    private static final QName _SRObjectTypeURGENCY_QNAME = new QName( "http://www.ibm.com/maximo", "URGENCY" ) ;
    private static final QName _SRObjectTypeREPORTEDPRIORITY_QNAME = new QName( "http://www.ibm.com/maximo", "REPORTEDPRIORITY" ) ;
    private static final QName _SRObjectTypeACTUALFINISH_QNAME = new QName( "http://www.ibm.com/maximo", "ACTUALFINISH" ) ;
    private static final QName _SRObjectTypePLUSGRFWID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGRFWID" ) ;
    private static final QName _SRObjectTypeTARGETFINISH_QNAME = new QName( "http://www.ibm.com/maximo", "TARGETFINISH" ) ;
    private static final QName _SRObjectTypeACTLABHRS_QNAME = new QName( "http://www.ibm.com/maximo", "ACTLABHRS" ) ;
    private static final QName _SRObjectTypePLUSGHFAPPROVALDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGHFAPPROVALDATE" ) ;
    private static final QName _SRObjectTypePLUSGPOTENCONSQID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGPOTENCONSQID" ) ;
    private static final QName _SRObjectTypePLUSGAUDITID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGAUDITID" ) ;
    private static final QName _SRObjectTypePLUSGFMECAAPPDATE_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGFMECAAPPDATE" ) ;
    private static final QName _SRObjectTypeACTUALCONTACTDATE_QNAME = new QName( "http://www.ibm.com/maximo", "ACTUALCONTACTDATE" ) ;
    private static final QName _SRObjectTypePLUSGFAILMECH_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGFAILMECH" ) ;
    private static final QName _SRObjectTypePLUSGREGULATIONID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGREGULATIONID" ) ;
    private static final QName _SRObjectTypePLUSGSHFTLOGENTRYID_QNAME = new QName( "http://www.ibm.com/maximo", "PLUSGSHFTLOGENTRYID" ) ;
    /**
     * The last five constants are used only by MXSRDOCLINKSType declarations. Together with the
     * shared CHANGEDATE constant, they give that type six scoped child declarations.
     */
    private static final QName _MXSRDOCLINKSTypeOWNERID_QNAME = new QName( "http://www.ibm.com/maximo", "OWNERID" ) ;
    private static final QName _MXSRDOCLINKSTypeDOCLINKSID_QNAME = new QName( "http://www.ibm.com/maximo", "DOCLINKSID" ) ;
    private static final QName _MXSRDOCLINKSTypeCREATEDATE_QNAME = new QName( "http://www.ibm.com/maximo", "CREATEDATE" ) ;
    private static final QName _MXSRDOCLINKSTypeDOCINFOID_QNAME = new QName( "http://www.ibm.com/maximo", "DOCINFOID" ) ;
    private static final QName _MXSRDOCLINKSTypeANYWHEREREFID_QNAME = new QName( "http://www.ibm.com/maximo", "ANYWHEREREFID" ) ;

    /**
     * Each plain create method builds a new instance on every call, with nothing cached, so two
     * calls never return the same object. Naming a class as a return type here is also how a
     * context built from this registry learns about that class. MXSRCombinedKeySetType differs
     * from the types around it: no wrapper method in this registry gives it an element name of its
     * own.
     */
    public MXSRCombinedKeySetType createMXSRCombinedKeySetType() {

        return new MXSRCombinedKeySetType() ;
    }

    /**
     * MXSRQueryType has nested types with their own factory methods further down. Each nesting
     * level is built by its own method, named by joining the outer and inner class names, and this
     * method returns only the outermost object.
     */
    public MXSRQueryType createMXSRQueryType() {

        return new MXSRQueryType() ;
    }

    /**
     * The name joins the outer and nested class names because three outer types in this package,
     * MXSRQueryType, MXSRCombinedKeySetType and SRMboQueryType, each nest a class called SR. A
     * plain createSR would clash between them.
     */
    public MXSRQueryType.SR createMXSRQueryTypeSR() {

        return new MXSRQueryType.SR() ;
    }

    /**
     * Pair this with createSRMboQuery when the object has to be written as a document root. This
     * method builds the value, and that one supplies the element name the marshaller needs.
     */
    public SRMboQueryType createSRMboQueryType() {

        return new SRMboQueryType() ;
    }

    public SRMboType createSRMboType() {

        return new SRMboType() ;
    }

    /**
     * Every operation payload type (Invoke, Sync, Query, Create, Delete, Update, Publish) and
     * every response type built in this block also has a wrapper method among the global
     * declarations. That wrapper supplies the element name the marshalled XML carries.
     */
    public InvokeMXSRType createInvokeMXSRType() {

        return new InvokeMXSRType() ;
    }

    public SyncMXSRType createSyncMXSRType() {

        return new SyncMXSRType() ;
    }

    public QueryMXSRType createQueryMXSRType() {

        return new QueryMXSRType() ;
    }

    public CreateMXSRResponseType createCreateMXSRResponseType() {

        return new CreateMXSRResponseType() ;
    }

    public CreateMXSRType createCreateMXSRType() {

        return new CreateMXSRType() ;
    }

    /**
     * MXSRType is the value of the top-level MXSR element, and MXSRSetType, built a little further
     * down, is the value of MXSRSet. These factory methods build only values; the element names
     * come from the wrapper methods.
     */
    public MXSRType createMXSRType() {

        return new MXSRType() ;
    }

    public DeleteMXSRType createDeleteMXSRType() {

        return new DeleteMXSRType() ;
    }

    public InvokeMXSRResponseType createInvokeMXSRResponseType() {

        return new InvokeMXSRResponseType() ;
    }

    public SRMboKeySetType createSRMboKeySetType() {

        return new SRMboKeySetType() ;
    }

    public QueryMXSRResponseType createQueryMXSRResponseType() {

        return new QueryMXSRResponseType() ;
    }

    public SyncMXSRResponseType createSyncMXSRResponseType() {

        return new SyncMXSRResponseType() ;
    }

    public SRMboSetType createSRMboSetType() {

        return new SRMboSetType() ;
    }

    public UpdateMXSRType createUpdateMXSRType() {

        return new UpdateMXSRType() ;
    }

    public MXSRSetType createMXSRSetType() {

        return new MXSRSetType() ;
    }

    public SRMboKeyType createSRMboKeyType() {

        return new SRMboKeyType() ;
    }

    public PublishMXSRType createPublishMXSRType() {

        return new PublishMXSRType() ;
    }

    public UpdateMXSRResponseType createUpdateMXSRResponseType() {

        return new UpdateMXSRResponseType() ;
    }

    public DeleteMXSRResponseType createDeleteMXSRResponseType() {

        return new DeleteMXSRResponseType() ;
    }

    /**
     * From here the methods build the field-level types: MXBinaryType, MXIntType, MXDomainType,
     * MXGLComponentType, MXLongType, MXBooleanType, MXDateTimeType, MXStringType, MXCryptoType,
     * MXGLAccountType, MXFloatType, MXDoubleType and MXLangStringType, plus Query counterparts for
     * most of them. Three of them, MXDateTimeType, MXLongType and MXDoubleType, are the value
     * types of the scoped declarations below.
     */
    public MXBinaryType createMXBinaryType() {

        return new MXBinaryType() ;
    }

    /**
     * MXIntQueryType and MXIntType come from separate methods and are distinct classes. Which one
     * a parent object needs depends on that parent's field type, not on anything in this registry.
     */
    public MXIntQueryType createMXIntQueryType() {

        return new MXIntQueryType() ;
    }

    public MXDomainType createMXDomainType() {

        return new MXDomainType() ;
    }

    public MXGLComponentQueryType createMXGLComponentQueryType() {

        return new MXGLComponentQueryType() ;
    }

    /**
     * SRObjectType is also the scope class of fifty-two child declarations below. A JAXBElement
     * built with that scope matches a declaration only when it appears inside an SRObjectType.
     */
    public SRObjectType createSRObjectType() {

        return new SRObjectType() ;
    }

    public MXLongQueryType createMXLongQueryType() {

        return new MXLongQueryType() ;
    }

    public MXGLComponentType createMXGLComponentType() {

        return new MXGLComponentType() ;
    }

    public MXBooleanQueryType createMXBooleanQueryType() {

        return new MXBooleanQueryType() ;
    }

    /**
     * MXDateTimeType is the value type of every scoped child whose name ends in DATE, and of
     * ACTUALSTART, ACTUALFINISH, TARGETSTART and TARGETFINISH. One class therefore carries both
     * record dates and document-link dates.
     */
    public MXDateTimeType createMXDateTimeType() {

        return new MXDateTimeType() ;
    }

    public SRKeyType createSRKeyType() {

        return new SRKeyType() ;
    }

    public MXLangStringType createMXLangStringType() {

        return new MXLangStringType() ;
    }

    public MXCryptoType createMXCryptoType() {

        return new MXCryptoType() ;
    }

    public MXStringQueryType createMXStringQueryType() {

        return new MXStringQueryType() ;
    }

    public MXGLAccountType createMXGLAccountType() {

        return new MXGLAccountType() ;
    }

    public MXBooleanType createMXBooleanType() {

        return new MXBooleanType() ;
    }

    /**
     * MXSRDOCLINKSType is the scope of six child declarations further down: CHANGEDATE, OWNERID,
     * DOCLINKSID, CREATEDATE, DOCINFOID and ANYWHEREREFID.
     */
    public MXSRDOCLINKSType createMXSRDOCLINKSType() {

        return new MXSRDOCLINKSType() ;
    }

    /**
     * MXSRSRType scopes the same fifty-two child names as SRObjectType, each with the same value
     * type and the same QName constant; only the scope argument differs. Nothing here ties the two
     * groups together except those shared constants. A declaration added to or removed from one
     * group does not carry over to the other.
     */
    public MXSRSRType createMXSRSRType() {

        return new MXSRSRType() ;
    }

    public MXFloatQueryType createMXFloatQueryType() {

        return new MXFloatQueryType() ;
    }

    public MXDoubleQueryType createMXDoubleQueryType() {

        return new MXDoubleQueryType() ;
    }

    public MXFloatType createMXFloatType() {

        return new MXFloatType() ;
    }

    public MXStringType createMXStringType() {

        return new MXStringType() ;
    }

    public MXDomainQueryType createMXDomainQueryType() {

        return new MXDomainQueryType() ;
    }

    public MXGLAccountQueryType createMXGLAccountQueryType() {

        return new MXGLAccountQueryType() ;
    }

    public MXLongType createMXLongType() {

        return new MXLongType() ;
    }

    public MXDateTimeQueryType createMXDateTimeQueryType() {

        return new MXDateTimeQueryType() ;
    }

    public MXIntType createMXIntType() {

        return new MXIntType() ;
    }

    public MXDoubleType createMXDoubleType() {

        return new MXDoubleType() ;
    }

    /**
     * This follows the same naming rule as createMXSRQueryTypeSR: outer class name plus nested
     * name. No parent object is passed in, so the new instance has no link to any existing
     * MXSRCombinedKeySetType.
     */
    public MXSRCombinedKeySetType.SR createMXSRCombinedKeySetTypeSR() {

        return new MXSRCombinedKeySetType.SR() ;
    }

    /**
     * The method name chains three class names for two levels of nesting: MXSRQueryType, then SR,
     * then DOCLINKS. Only the innermost object is created, and neither outer level is.
     */
    public MXSRQueryType.SR.DOCLINKS createMXSRQueryTypeSRDOCLINKS() {

        return new MXSRQueryType.SR.DOCLINKS() ;
    }

    /**
     * This is the third of the three SR factories, here for the one nested in SRMboQueryType. The
     * factory to call is chosen by the parent that will hold the object, since the three classes
     * share a simple name but not a type.
     */
    public SRMboQueryType.SR createSRMboQueryTypeSR() {

        return new SRMboQueryType.SR() ;
    }

    /**
     * Global declarations pass null as the scope, so the element is not limited to any one parent
     * type and can serve as a document root. Marshalling a bare SRMboType needs an element name,
     * and wrapping it here supplies SRMbo in the shared namespace. When a document is
     * unmarshalled, a root element with this name comes back as a JAXBElement whose getValue()
     * returns the SRMboType. A null value is accepted and yields an element whose isNil() reports
     * true.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SRMbo" )
    public JAXBElement<SRMboType> createSRMbo( SRMboType value ) {

        return new JAXBElement<SRMboType>( _SRMbo_QNAME, SRMboType.class, null, value ) ;
    }

    /**
     * The annotation's name attribute and the QName given to the constructor are two copies of the
     * same local name. JAXB uses the annotation when reading and the JAXBElement's name when
     * writing. If the two ever differ, a document this code writes would not be read back through
     * this declaration.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SRMboQuery" )
    public JAXBElement<SRMboQueryType> createSRMboQuery( SRMboQueryType value ) {

        return new JAXBElement<SRMboQueryType>( _SRMboQuery_QNAME, SRMboQueryType.class, null, value ) ;
    }

    /**
     * Example: createInvokeMXSR(req) returns an element whose getName().getLocalPart() is
     * "InvokeMXSR" and whose getDeclaredType() is InvokeMXSRType.class. Its getScope() is
     * JAXBElement.GlobalScope.class, because the null scope passed here is stored as that marker
     * class, and getValue() returns req.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "InvokeMXSR" )
    public JAXBElement<InvokeMXSRType> createInvokeMXSR( InvokeMXSRType value ) {

        return new JAXBElement<InvokeMXSRType>( _InvokeMXSR_QNAME, InvokeMXSRType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "MXSRQuery" )
    public JAXBElement<MXSRQueryType> createMXSRQuery( MXSRQueryType value ) {

        return new JAXBElement<MXSRQueryType>( _MXSRQuery_QNAME, MXSRQueryType.class, null, value ) ;
    }

    /**
     * Like every wrapper in this class, this one does no validation: any SyncMXSRType, filled in
     * or not, is wrapped as it is. Schema checks happen only if a Schema is set on the Marshaller
     * or Unmarshaller.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SyncMXSR" )
    public JAXBElement<SyncMXSRType> createSyncMXSR( SyncMXSRType value ) {

        return new JAXBElement<SyncMXSRType>( _SyncMXSR_QNAME, SyncMXSRType.class, null, value ) ;
    }

    /**
     * QueryMXSR and MXSRQuery are different elements with different value types, QueryMXSRType and
     * MXSRQueryType. Calling one wrapper in place of the other changes which element the
     * marshalled XML carries, and the compiler catches that only because the parameter types
     * differ.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "QueryMXSR" )
    public JAXBElement<QueryMXSRType> createQueryMXSR( QueryMXSRType value ) {

        return new JAXBElement<QueryMXSRType>( _QueryMXSR_QNAME, QueryMXSRType.class, null, value ) ;
    }

    /**
     * Response declarations matter on the reading side. An unmarshalled CreateMXSRResponse root
     * arrives as a JAXBElement<CreateMXSRResponseType> through this declaration whenever the class
     * carries no root annotation of its own. Code that casts the unmarshal result straight to
     * CreateMXSRResponseType, without calling getValue(), then fails with a ClassCastException.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CreateMXSRResponse" )
    public JAXBElement<CreateMXSRResponseType> createCreateMXSRResponse( CreateMXSRResponseType value ) {

        return new JAXBElement<CreateMXSRResponseType>( _CreateMXSRResponse_QNAME, CreateMXSRResponseType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CreateMXSR" )
    public JAXBElement<CreateMXSRType> createCreateMXSR( CreateMXSRType value ) {

        return new JAXBElement<CreateMXSRType>( _CreateMXSR_QNAME, CreateMXSRType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "MXSR" )
    public JAXBElement<MXSRType> createMXSR( MXSRType value ) {

        return new JAXBElement<MXSRType>( _MXSR_QNAME, MXSRType.class, null, value ) ;
    }

    /**
     * The declared type argument DeleteMXSRType.class is fixed. A subclass instance passed as the
     * value is still written under DeleteMXSR, and JAXB may add an xsi:type attribute naming the
     * actual subclass.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "DeleteMXSR" )
    public JAXBElement<DeleteMXSRType> createDeleteMXSR( DeleteMXSRType value ) {

        return new JAXBElement<DeleteMXSRType>( _DeleteMXSR_QNAME, DeleteMXSRType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "InvokeMXSRResponse" )
    public JAXBElement<InvokeMXSRResponseType> createInvokeMXSRResponse( InvokeMXSRResponseType value ) {

        return new JAXBElement<InvokeMXSRResponseType>( _InvokeMXSRResponse_QNAME, InvokeMXSRResponseType.class, null, value ) ;
    }

    /**
     * SRMboKey and SRMboKeySet, like SRMbo and SRMboSet, split the single and set forms into
     * separate declarations with separate value types.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SRMboKeySet" )
    public JAXBElement<SRMboKeySetType> createSRMboKeySet( SRMboKeySetType value ) {

        return new JAXBElement<SRMboKeySetType>( _SRMboKeySet_QNAME, SRMboKeySetType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SyncMXSRResponse" )
    public JAXBElement<SyncMXSRResponseType> createSyncMXSRResponse( SyncMXSRResponseType value ) {

        return new JAXBElement<SyncMXSRResponseType>( _SyncMXSRResponse_QNAME, SyncMXSRResponseType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "QueryMXSRResponse" )
    public JAXBElement<QueryMXSRResponseType> createQueryMXSRResponse( QueryMXSRResponseType value ) {

        return new JAXBElement<QueryMXSRResponseType>( _QueryMXSRResponse_QNAME, QueryMXSRResponseType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SRMboSet" )
    public JAXBElement<SRMboSetType> createSRMboSet( SRMboSetType value ) {

        return new JAXBElement<SRMboSetType>( _SRMboSet_QNAME, SRMboSetType.class, null, value ) ;
    }

    /**
     * A new JAXBElement is made on each call. JAXBElement.setValue can later replace the wrapped
     * UpdateMXSRType without changing the element name or scope.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "UpdateMXSR" )
    public JAXBElement<UpdateMXSRType> createUpdateMXSR( UpdateMXSRType value ) {

        return new JAXBElement<UpdateMXSRType>( _UpdateMXSR_QNAME, UpdateMXSRType.class, null, value ) ;
    }

    /**
     * MXSRSet and MXSR are likewise separate declarations. The generic parameter makes the
     * compiler reject an MXSRType passed here, so the wrapper has to match the value being
     * written.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "MXSRSet" )
    public JAXBElement<MXSRSetType> createMXSRSet( MXSRSetType value ) {

        return new JAXBElement<MXSRSetType>( _MXSRSet_QNAME, MXSRSetType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "SRMboKey" )
    public JAXBElement<SRMboKeyType> createSRMboKey( SRMboKeyType value ) {

        return new JAXBElement<SRMboKeyType>( _SRMboKey_QNAME, SRMboKeyType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PublishMXSR" )
    public JAXBElement<PublishMXSRType> createPublishMXSR( PublishMXSRType value ) {

        return new JAXBElement<PublishMXSRType>( _PublishMXSR_QNAME, PublishMXSRType.class, null, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "UpdateMXSRResponse" )
    public JAXBElement<UpdateMXSRResponseType> createUpdateMXSRResponse( UpdateMXSRResponseType value ) {

        return new JAXBElement<UpdateMXSRResponseType>( _UpdateMXSRResponse_QNAME, UpdateMXSRResponseType.class, null, value ) ;
    }

    /**
     * DeleteMXSRResponse is the last global declaration. Every method after it passes a non-null
     * scope class both in the annotation and to the constructor.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "DeleteMXSRResponse" )
    public JAXBElement<DeleteMXSRResponseType> createDeleteMXSRResponse( DeleteMXSRResponseType value ) {

        return new JAXBElement<DeleteMXSRResponseType>( _DeleteMXSRResponse_QNAME, DeleteMXSRResponseType.class, null, value ) ;
    }

    /**
     * JAXB looks up a child element by the pair of scope and name. PLUSGAARDATE inside an
     * SRObjectType maps here, while PLUSGAARDATE inside an MXSRSRType maps to
     * createMXSRSRTypePLUSGAARDATE, even though both use the same QName constant. In any other
     * parent this registry declares no such name. A field typed JAXBElement can hold three states:
     * no wrapper, where the element is left out; a wrapper with a null value, where isNil() is
     * true; or a wrapper with a value.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAARDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGAARDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGAARDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCAAPPDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGRCAAPPDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCAAPPDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAPPROVALDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGAPPROVALDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGAPPROVALDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    /**
     * INTERNALPRIORITY takes MXLongType rather than a date type. Passing an MXDateTimeType does
     * not compile because of the parameter type, and that typed parameter is the check these
     * methods add over building a JAXBElement by hand.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "INTERNALPRIORITY", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypeINTERNALPRIORITY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeINTERNALPRIORITY_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFTARGDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGHFTARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFTARGDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCFAACTLDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGRCFAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCFAACTLDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCFATARGDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGRCFATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCFATARGDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    /**
     * Being named like a date, ISKNOWNERRORDATE takes MXDateTimeType like its neighbours. The
     * value type comes from the declaration here and not from the name, so the parameter type is
     * the guide when adding or changing one.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ISKNOWNERRORDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeISKNOWNERRORDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeISKNOWNERRORDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGORIGRECEVTID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGORIGRECEVTID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGORIGRECEVTID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHAZARDUID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGHAZARDUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGHAZARDUID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "IMPACT", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypeIMPACT( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeIMPACT_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGACTCONSQID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGACTCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGACTCONSQID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGITEMID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGITEMID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGITEMID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "INGENDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeINGENDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeINGENDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGINITDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGINITDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGINITDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGCONSQID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGCONSQID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CHANGEDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeCHANGEDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeCHANGEDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGCFWID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGCFWID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGCFWID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETCONTACTDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeTARGETCONTACTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETCONTACTDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFACTLDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGHFACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFACTLDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPROCEDUREID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGPROCEDUREID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPROCEDUREID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPOLICYID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGPOLICYID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPOLICYID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALSTART", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeACTUALSTART( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALSTART_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "STATUSDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeSTATUSDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeSTATUSDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECATARGDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGFMECATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECATARGDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECAACTLDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGFMECAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECAACTLDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGTOTALSCORE", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGTOTALSCORE( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGTOTALSCORE_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGSHIFTLOGID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGSHIFTLOGID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGSHIFTLOGID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCAACTLDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGRCAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCAACTLDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "AFFECTEDDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeAFFECTEDDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeAFFECTEDDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRISKASSESSID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGRISKASSESSID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGRISKASSESSID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGBENEFITID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGBENEFITID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGBENEFITID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "REPORTDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeREPORTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeREPORTDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGOPENOMUID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGOPENOMUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGOPENOMUID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCATARGDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGRCATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCATARGDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETSTART", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeTARGETSTART( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETSTART_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    /**
     * Example: createSRObjectTypeACTLABCOST(cost) returns an element named ACTLABCOST with
     * declared type MXDoubleType.class, scope SRObjectType.class and value cost. Passing an
     * MXLongType here does not compile.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTLABCOST", scope = SRObjectType.class )
    public JAXBElement<MXDoubleType> createSRObjectTypeACTLABCOST( MXDoubleType value ) {

        return new JAXBElement<MXDoubleType>( _SRObjectTypeACTLABCOST_QNAME, MXDoubleType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TICKETUID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypeTICKETUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeTICKETUID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "URGENCY", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypeURGENCY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeURGENCY_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "REPORTEDPRIORITY", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypeREPORTEDPRIORITY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeREPORTEDPRIORITY_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALFINISH", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeACTUALFINISH( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALFINISH_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRFWID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGRFWID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGRFWID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETFINISH", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeTARGETFINISH( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETFINISH_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    /**
     * ACTLABHRS, together with ACTLABCOST, makes up the pair of double-valued children in this
     * scope. Both appear again in the MXSRSRType group with the same value type.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTLABHRS", scope = SRObjectType.class )
    public JAXBElement<MXDoubleType> createSRObjectTypeACTLABHRS( MXDoubleType value ) {

        return new JAXBElement<MXDoubleType>( _SRObjectTypeACTLABHRS_QNAME, MXDoubleType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFAPPROVALDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGHFAPPROVALDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFAPPROVALDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPOTENCONSQID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGPOTENCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPOTENCONSQID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAUDITID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGAUDITID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGAUDITID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECAAPPDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypePLUSGFMECAAPPDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECAAPPDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALCONTACTDATE", scope = SRObjectType.class )
    public JAXBElement<MXDateTimeType> createSRObjectTypeACTUALCONTACTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALCONTACTDATE_QNAME, MXDateTimeType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFAILMECH", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGFAILMECH( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGFAILMECH_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGREGULATIONID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGREGULATIONID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGREGULATIONID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    /**
     * This is the last SRObjectType declaration; the next group switches the scope to
     * MXSRDOCLINKSType.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGSHFTLOGENTRYID", scope = SRObjectType.class )
    public JAXBElement<MXLongType> createSRObjectTypePLUSGSHFTLOGENTRYID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGSHFTLOGENTRYID_QNAME, MXLongType.class, SRObjectType.class, value ) ;
    }

    /**
     * CHANGEDATE in the MXSRDOCLINKSType scope reuses the constant named after SRObjectType. The
     * prefix in the constant's name does not limit where it may be used; only the scope argument
     * does. A CHANGEDATE found inside an MXSRDOCLINKSType is read through this declaration, not
     * through the SRObjectType one.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CHANGEDATE", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXDateTimeType> createMXSRDOCLINKSTypeCHANGEDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeCHANGEDATE_QNAME, MXDateTimeType.class, MXSRDOCLINKSType.class, value ) ;
    }

    /**
     * Of the six MXSRDOCLINKSType children, OWNERID, DOCLINKSID, DOCINFOID and ANYWHEREREFID take
     * MXLongType, while CREATEDATE and CHANGEDATE take MXDateTimeType. Only CHANGEDATE is also
     * declared in another scope.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "OWNERID", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXLongType> createMXSRDOCLINKSTypeOWNERID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _MXSRDOCLINKSTypeOWNERID_QNAME, MXLongType.class, MXSRDOCLINKSType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "DOCLINKSID", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXLongType> createMXSRDOCLINKSTypeDOCLINKSID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _MXSRDOCLINKSTypeDOCLINKSID_QNAME, MXLongType.class, MXSRDOCLINKSType.class, value ) ;
    }

    /**
     * CREATEDATE has a constant of its own, unlike CHANGEDATE, because no other scope in this
     * class declares that name.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CREATEDATE", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXDateTimeType> createMXSRDOCLINKSTypeCREATEDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _MXSRDOCLINKSTypeCREATEDATE_QNAME, MXDateTimeType.class, MXSRDOCLINKSType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "DOCINFOID", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXLongType> createMXSRDOCLINKSTypeDOCINFOID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _MXSRDOCLINKSTypeDOCINFOID_QNAME, MXLongType.class, MXSRDOCLINKSType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ANYWHEREREFID", scope = MXSRDOCLINKSType.class )
    public JAXBElement<MXLongType> createMXSRDOCLINKSTypeANYWHEREREFID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _MXSRDOCLINKSTypeANYWHEREREFID_QNAME, MXLongType.class, MXSRDOCLINKSType.class, value ) ;
    }

    /**
     * This mirrors createSRObjectTypePLUSGAARDATE with MXSRSRType.class as the scope; the element
     * name, value type and constant are identical. Example: for the same MXDateTimeType d, both
     * methods return elements named PLUSGAARDATE holding d, and only getScope() differs.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAARDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGAARDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGAARDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCAAPPDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGRCAAPPDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCAAPPDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAPPROVALDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGAPPROVALDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGAPPROVALDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "INTERNALPRIORITY", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypeINTERNALPRIORITY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeINTERNALPRIORITY_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFTARGDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGHFTARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFTARGDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCFAACTLDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGRCFAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCFAACTLDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCFATARGDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGRCFATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCFATARGDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ISKNOWNERRORDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeISKNOWNERRORDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeISKNOWNERRORDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGORIGRECEVTID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGORIGRECEVTID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGORIGRECEVTID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHAZARDUID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGHAZARDUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGHAZARDUID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "IMPACT", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypeIMPACT( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeIMPACT_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGACTCONSQID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGACTCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGACTCONSQID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGITEMID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGITEMID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGITEMID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "INGENDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeINGENDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeINGENDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGINITDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGINITDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGINITDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGCONSQID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGCONSQID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "CHANGEDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeCHANGEDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeCHANGEDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGCFWID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGCFWID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGCFWID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETCONTACTDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeTARGETCONTACTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETCONTACTDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFACTLDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGHFACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFACTLDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    /**
     * In this group PLUSGPOLICYID comes before PLUSGPROCEDUREID, and PLUSGFMECATARGDATE before
     * STATUSDATE, the reverse of the SRObjectType group. The order of methods does not affect the
     * mapping, since JAXB matches declarations by scope and name.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPOLICYID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGPOLICYID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPOLICYID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPROCEDUREID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGPROCEDUREID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPROCEDUREID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALSTART", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeACTUALSTART( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALSTART_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECATARGDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGFMECATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECATARGDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "STATUSDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeSTATUSDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeSTATUSDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECAACTLDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGFMECAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECAACTLDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGTOTALSCORE", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGTOTALSCORE( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGTOTALSCORE_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGSHIFTLOGID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGSHIFTLOGID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGSHIFTLOGID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCAACTLDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGRCAACTLDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCAACTLDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "AFFECTEDDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeAFFECTEDDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeAFFECTEDDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRISKASSESSID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGRISKASSESSID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGRISKASSESSID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGBENEFITID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGBENEFITID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGBENEFITID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGOPENOMUID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGOPENOMUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGOPENOMUID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "REPORTDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeREPORTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeREPORTDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRCATARGDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGRCATARGDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGRCATARGDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETSTART", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeTARGETSTART( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETSTART_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    /**
     * ACTLABCOST is double-valued here, as in the SRObjectType group. The MXDoubleType parameter
     * keeps a long or date wrapper from being passed.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTLABCOST", scope = MXSRSRType.class )
    public JAXBElement<MXDoubleType> createMXSRSRTypeACTLABCOST( MXDoubleType value ) {

        return new JAXBElement<MXDoubleType>( _SRObjectTypeACTLABCOST_QNAME, MXDoubleType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TICKETUID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypeTICKETUID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeTICKETUID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "URGENCY", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypeURGENCY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeURGENCY_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "REPORTEDPRIORITY", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypeREPORTEDPRIORITY( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypeREPORTEDPRIORITY_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALFINISH", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeACTUALFINISH( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALFINISH_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGRFWID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGRFWID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGRFWID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "TARGETFINISH", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeTARGETFINISH( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeTARGETFINISH_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTLABHRS", scope = MXSRSRType.class )
    public JAXBElement<MXDoubleType> createMXSRSRTypeACTLABHRS( MXDoubleType value ) {

        return new JAXBElement<MXDoubleType>( _SRObjectTypeACTLABHRS_QNAME, MXDoubleType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGHFAPPROVALDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGHFAPPROVALDATE( MXDateTimeType value ) {

        // The constructor call is wrapped over two lines but takes the same four arguments as its
        // neighbours: name, declared type, the MXSRSRType scope and the value.
        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGHFAPPROVALDATE_QNAME, MXDateTimeType.class,
                MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGPOTENCONSQID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGPOTENCONSQID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGPOTENCONSQID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGAUDITID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGAUDITID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGAUDITID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFMECAAPPDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypePLUSGFMECAAPPDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypePLUSGFMECAAPPDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "ACTUALCONTACTDATE", scope = MXSRSRType.class )
    public JAXBElement<MXDateTimeType> createMXSRSRTypeACTUALCONTACTDATE( MXDateTimeType value ) {

        return new JAXBElement<MXDateTimeType>( _SRObjectTypeACTUALCONTACTDATE_QNAME, MXDateTimeType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGFAILMECH", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGFAILMECH( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGFAILMECH_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGREGULATIONID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGREGULATIONID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGREGULATIONID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

    /**
     * This is the last scoped declaration, closing the MXSRSRType group of fifty-two. A new child
     * name for this type needs a QName constant (new or reused), an annotation whose name matches
     * that constant's local part, and MXSRSRType.class in both the annotation scope and the
     * constructor.
     */
    @XmlElementDecl( namespace = "http://www.ibm.com/maximo", name = "PLUSGSHFTLOGENTRYID", scope = MXSRSRType.class )
    public JAXBElement<MXLongType> createMXSRSRTypePLUSGSHFTLOGENTRYID( MXLongType value ) {

        return new JAXBElement<MXLongType>( _SRObjectTypePLUSGSHFTLOGENTRYID_QNAME, MXLongType.class, MXSRSRType.class, value ) ;
    }

}
