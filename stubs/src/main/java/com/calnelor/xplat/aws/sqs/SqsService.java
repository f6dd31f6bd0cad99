// Stand-in for the maker's xplat AWS library (not available): the SQS client; the callers hold it
// but send nothing through it.
package com.calnelor.xplat.aws.sqs;

public class SqsService {
}
