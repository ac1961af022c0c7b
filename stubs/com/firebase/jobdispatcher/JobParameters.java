/*
 * Stand-in for Firebase JobDispatcher's JobParameters (not served): the job a JobService runs.
 */
package com.firebase.jobdispatcher;

public class JobParameters {
}
