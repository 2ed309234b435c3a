// Stand-in for the Yodo1 MAS ad SDK (com.yodo1.mas), written for this app: an ad event, no details.
package com.yodo1.mas.event;

public class Yodo1MasAdEvent {
}
