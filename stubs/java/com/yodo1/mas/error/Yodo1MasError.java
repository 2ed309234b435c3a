// Stand-in for the Yodo1 MAS ad SDK (com.yodo1.mas), written for this app: an ad error, no details.
package com.yodo1.mas.error;

public class Yodo1MasError {
}
