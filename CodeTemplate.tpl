Code template for the Palm OS code generator.
A section runs from its Section marker to its SectionEnd marker and keeps its line breaks.
An option runs from its Option marker to its OptionEnd marker; its lines are joined without breaks.
Lines outside a section or option are skipped. $1, $2 ... are the parameters the caller gives.

<Section:Headers>
/* Palm OS application code */
#include <PalmOS.h>

<SectionEnd:Headers>
<Section:FormComment1>
/* ---------------- Form $1 ---------------- */
<SectionEnd:FormComment1>
<Section:Includes>
#include <PalmOS.h>
#include "$1_Rsc.h"

<SectionEnd:Includes>
<Section:MultiFileInclude>
#include "$1_Dec.h"

<SectionEnd:MultiFileInclude>
<Section:FormDeclarationComment>
/* Form $1 */
<SectionEnd:FormDeclarationComment>
<Section:EventHandlerDeclaration>
Boolean $1_HandleEvent(EventPtr eventP);
<SectionEnd:EventHandlerDeclaration>
<Section:ObjectHandlerDeclaration>
Boolean $1_Handler(EventPtr eventP);
<SectionEnd:ObjectHandlerDeclaration>
<Section:TableHandlerDeclaration>
void $1_Init(FormPtr frmP);
Boolean $1_Handler(EventPtr eventP);
<SectionEnd:TableHandlerDeclaration>
<Section:MenuHandlerDeclarationComment>
/* Menus */
<SectionEnd:MenuHandlerDeclarationComment>
<Section:MenuHandlerDeclaration>
Boolean $1_HandleMenu(UInt16 itemID);
<SectionEnd:MenuHandlerDeclaration>

Application start, stop, event handler, event loop and PilotMain.

<Section:ApplicationCase>
    case $1:
      FrmSetEventHandler(frmP, $1_HandleEvent);
      break;
<SectionEnd:ApplicationCase>
<Section:StartApplication>
static Err StartApplication(void)
{
  FrmGotoForm($1);
  return 0;
}

<SectionEnd:StartApplication>
<Section:StopApplication>
static void StopApplication(void)
{
  FrmCloseAllForms();
}

<SectionEnd:StopApplication>
<Section:ApplicationEH>
static Boolean ApplicationHandleEvent(EventPtr eventP)
{
  FormPtr frmP;
  UInt16 formID;

  if (eventP->eType != frmLoadEvent)
    return false;

  formID = eventP->data.frmLoad.formID;
  frmP = FrmInitForm(formID);
  FrmSetActiveForm(frmP);

  switch (formID) {
<Option:ApplicationCases>  }
  return true;
}

<SectionEnd:ApplicationEH>
<Section:EventLoop>
static void EventLoop(void)
{
  EventType event;
  Err error;

  do {
    EvtGetEvent(&event, evtWaitForever);
    if (! SysHandleEvent(&event))
      if (! MenuHandleEvent(0, &event, &error))
        if (! ApplicationHandleEvent(&event))
          FrmDispatchEvent(&event);
  } while (event.eType != appStopEvent);
}

<SectionEnd:EventLoop>
<Section:PilotMain>
UInt32 PilotMain(UInt16 cmd, MemPtr cmdPBP, UInt16 launchFlags)
{
  Err error;

  if (cmd == sysAppLaunchCmdNormalLaunch) {
    error = StartApplication();
    if (error)
      return error;
    EventLoop();
    StopApplication();
  }
  return 0;
}

<SectionEnd:PilotMain>

Form event handlers.

<Section:ScrollFormCase>
    case keyDownEvent:
      if (eventP->data.keyDown.chr == vchrPageDown) {
        FrmGotoForm($1);
        handled = true;
      } else if (eventP->data.keyDown.chr == vchrPageUp) {
        FrmGotoForm($2);
        handled = true;
      }
      break;

<SectionEnd:ScrollFormCase>
<Section:EventHandlerCase>
    case $1Event:
<SectionEnd:EventHandlerCase>
<Section:EventHandlerIf>
      <Option:Else>if (eventP->data.$1.controlID == $3)
        handled = $2_Handler(eventP);
<SectionEnd:EventHandlerIf>
<Option:Else>
else 
<OptionEnd:Else>
<Section:EventHandlerBreak>
      break;

<SectionEnd:EventHandlerBreak>
<Section:InitTable>
      $1_Init(frmP);
<SectionEnd:InitTable>
<Section:FormOpenEventCase>
    case frmOpenEvent:
      frmP = FrmGetActiveForm();
<Option:FormRefresh>      FrmDrawForm(frmP);
      handled = true;
      break;

<SectionEnd:FormOpenEventCase>
The form's table set-up ($2 when the form handler is rendered).
<Option:FormRefresh>
$2
<OptionEnd:FormRefresh>
<Section:MenuEventCase>
    case menuEvent:
      handled = $1_HandleMenu(eventP->data.menu.itemID);
      break;

<SectionEnd:MenuEventCase>
<Section:EventHandler>
/* Event handler of form $1 */
Boolean $1_HandleEvent(EventPtr eventP)
{
  Boolean handled = false;
  FormPtr frmP;

  switch (eventP->eType) {
<Option:EventHandlerCases>    case frmUpdateEvent:
      frmP = FrmGetActiveForm();
<Option:FormRefreshText>      FrmDrawForm(frmP);
      handled = true;
      break;

    default:
      break;
  }
  return handled;
}

<SectionEnd:EventHandler>

Object handlers.

<Section:ObjectHandler>
/* $2 $1 of form $3 */
Boolean $1_Handler(EventPtr eventP)
{
<Option:ProtoAlert>
  return true;
}

<SectionEnd:ObjectHandler>
<Option:ProtoAlert>
  FrmAlert($4);
<OptionEnd:ProtoAlert>
<Section:TableObjectHandler>
/* $2 $1 of form $3 */
void $1_Init(FormPtr frmP)
{
  TablePtr tableP = FrmGetObjectPtr(frmP, FrmGetObjectIndex(frmP, $1));
  Int16 column;
  Int16 row;

  for (column = 0; column < $5; column++)
    TblSetColumnUsable(tableP, column, true);
<Option:TableDatabaseInit>
<Option:TableDatabaseScrollbarInit>
}

Boolean $1_Handler(EventPtr eventP)
{
<Option:ProtoAlert>
  return true;
}

<SectionEnd:TableObjectHandler>
<Option:TableDatabaseInit>
  for (row = 0; row < TblGetNumberOfRows(tableP); row++) TblSetRowUsable(tableP, row, row < DmNumRecords($6));
<OptionEnd:TableDatabaseInit>
<Option:TableDatabaseScrollbarInit>
  SclSetScrollBar(FrmGetObjectPtr(frmP, FrmGetObjectIndex(frmP, $7)), 0, 0, DmNumRecords($6), TblGetNumberOfRows(tableP));
<OptionEnd:TableDatabaseScrollbarInit>

Menu handlers.

<Section:MenuHandlerHead>
/* Menu handler of menu $1 */
Boolean $1_HandleMenu(UInt16 itemID)
{
  Boolean handled = true;

  switch (itemID) {
<SectionEnd:MenuHandlerHead>
<Section:PulldownComment>
    /* Pulldown $1 */
<SectionEnd:PulldownComment>
<Section:MenuHandlerCase>
    case $1:
      break;
<SectionEnd:MenuHandlerCase>
<Section:MenuHandlerTail>
    default:
      handled = false;
      break;
  }
  return handled;
}

<SectionEnd:MenuHandlerTail>

Makefiles: $1 base name, $2 application ID, $3 object files, $4 rules.

<Section:FileRule>
$1.o: $1.c $(APP)_Rsc.h
	$(CC) $(CFLAGS) -c $1.c

<SectionEnd:FileRule>
<Section:MakeFile_Ver050>
# Makefile for $1, prc-tools 0.5.0
APP = $1
APPID = $2
OBJS = $3
CC = m68k-palmos-coff-gcc
CFLAGS = -O2 -Wall
OBJRES = m68k-palmos-coff-obj-res
PILRC = pilrc
BUILDPRC = build-prc

all: $(APP).prc

$(APP).prc: $(APP) bin.stamp
	$(OBJRES) $(APP)
	$(BUILDPRC) $(APP).prc "$(APP)" $(APPID) *.grc *.bin

$(APP): $(OBJS)
	$(CC) $(CFLAGS) -o $(APP) $(OBJS)

$(APP)_Rsc.h bin.stamp: $(APP).rcp
	$(PILRC) -H $(APP)_Rsc.h $(APP).rcp
	touch bin.stamp

$4
clean:
	rm -f $(APP) $(APP).prc $(APP)_Rsc.h *.o *.grc *.bin bin.stamp
<SectionEnd:MakeFile_Ver050>
<Section:MakeFile_Ver200>
# Makefile for $1, prc-tools 2.0
APP = $1
APPID = $2
OBJS = $3
CC = m68k-palmos-gcc
CFLAGS = -O2 -Wall
PILRC = pilrc
BUILDPRC = build-prc

all: $(APP).prc

$(APP).prc: $(APP) bin.stamp
	$(BUILDPRC) $(APP).prc "$(APP)" $(APPID) $(APP) *.bin

$(APP): $(OBJS)
	$(CC) $(CFLAGS) -o $(APP) $(OBJS)

$(APP)_Rsc.h bin.stamp: $(APP).rcp
	$(PILRC) -H $(APP)_Rsc.h $(APP).rcp
	touch bin.stamp

$4
clean:
	rm -f $(APP) $(APP).prc $(APP)_Rsc.h *.o *.bin bin.stamp
<SectionEnd:MakeFile_Ver200>
