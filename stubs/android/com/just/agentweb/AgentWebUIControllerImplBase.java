/* Stand-in for AgentWeb's AgentWebUIControllerImplBase: the default dialogs and prompts (none are needed here). */
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
